/*
 * Wraps the backend's HTTP endpoints in callback methods. Each public method builds a call on the
 * shared BackendApi and enqueues it with callback, which turns Retrofit's outcomes into
 * RetrofitResponseHandler calls. The api is built once, lazily, in the companion object and is
 * shared by every instance. update, iapUpdate and giveAwayUpdate pass no handler, so their results
 * are dropped.
 */
package com.of.tiktokgiveaway.data.remote

import android.os.Handler
import android.os.Looper
import com.of.tiktokgiveaway.BuildConfig
import com.of.tiktokgiveaway.data.entity.fetchComments.FetchCommentsResponse
import com.of.tiktokgiveaway.data.entity.getHome.GetHomeRequest
import com.of.tiktokgiveaway.data.entity.getHome.GetHomeResponse
import com.of.tiktokgiveaway.data.entity.getHome.GetUserFeedResponse
import com.of.tiktokgiveaway.data.entity.status.CheckMessageResponse
import com.of.tiktokgiveaway.data.entity.update.GiveAwayUpdateRequest
import com.of.tiktokgiveaway.data.entity.update.InAppPurchaseUpdateRequest
import com.of.tiktokgiveaway.data.entity.update.InsertIdRequest
import com.of.tiktokgiveaway.data.entity.update.InsertIdResponse
import com.of.tiktokgiveaway.data.entity.update.UpdateRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The app's backend API; answers reach the handlers on the main thread. */
class RetrofitHelper {

    /**
     * Retrofit builds the implementation from these annotations; the paths are relative and
     * resolved against BuildConfig.BASE_URL.
     */
    interface BackendApi {
        @GET("status")
        fun checkMessage(@Query("lang") lang: String): Call<CheckMessageResponse>

        @POST("home")
        fun getHome(@Body request: GetHomeRequest): Call<GetHomeResponse>

        @GET("comments")
        fun getComments(
            @Query("id") id: String,
            @Query("token") token: String,
            @Query("cursor") cursor: String
        ): Call<FetchCommentsResponse>

        @GET("userFeed")
        fun getUserFeed(
            @Query("token") token: String,
            @Query("username") username: String,
            @Query("cursor") cursor: String
        ): Call<GetUserFeedResponse>

        @POST("users")
        fun insertData(@Body request: InsertIdRequest): Call<InsertIdResponse>

        @POST("users/update")
        fun update(@Body request: UpdateRequest): Call<ResponseBody>

        @POST("users/iap")
        fun iapUpdate(@Body request: InAppPurchaseUpdateRequest): Call<ResponseBody>

        @POST("users/giveaway")
        fun giveAwayUpdate(@Body request: GiveAwayUpdateRequest): Call<ResponseBody>
    }

    fun checkMessage(lang: String, handler: RetrofitResponseHandler<CheckMessageResponse>) =
        api.checkMessage(lang).enqueue(callback(handler))

    fun getHomeResponse(request: GetHomeRequest, handler: RetrofitResponseHandler<GetHomeResponse>) =
        api.getHome(request).enqueue(callback(handler))

    fun getComments(
        id: String,
        token: String,
        cursor: String,
        handler: RetrofitResponseHandler<FetchCommentsResponse>
    ) = api.getComments(id, token, cursor).enqueue(callback(handler))

    fun getUserFeed(
        token: String,
        username: String,
        cursor: String,
        handler: RetrofitResponseHandler<GetUserFeedResponse>
    ) = api.getUserFeed(token, username, cursor).enqueue(callback(handler))

    fun insertData(request: InsertIdRequest, handler: RetrofitResponseHandler<InsertIdResponse>) =
        api.insertData(request).enqueue(callback(handler))

    /**
     * Fire-and-forget: the request is sent, but neither success nor failure reaches any caller.
     */
    fun update(request: UpdateRequest) = api.update(request).enqueue(callback(null))

    fun iapUpdate(request: InAppPurchaseUpdateRequest) = api.iapUpdate(request).enqueue(callback(null))

    fun giveAwayUpdate(request: GiveAwayUpdateRequest) =
        api.giveAwayUpdate(request).enqueue(callback(null))

    /**
     * A null handler turns both callbacks into no-ops, which is how the fire-and-forget updates
     * work.
     */
    private fun <T> callback(handler: RetrofitResponseHandler<T>?) = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            // Only a 2xx response with a parsed, non-null body counts as success. An error status,
            // or an empty body such as a 204, goes to onError.
            if (response.isSuccessful && body != null) handler?.onResponse(body) else handler?.onError()
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            // Network errors, timeouts and failures to convert the body all end here.
            handler?.onError()
        }
    }

    companion object {
        /**
         * Built on first use and then reused. by lazy is synchronized by default, so concurrent
         * first calls build it once. Retrofit requires BASE_URL to end in "/", otherwise build
         * throws.
         */
        private val api: BackendApi by lazy {
            Retrofit.Builder()
                .baseUrl(BuildConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build()
                .create(BackendApi::class.java)
        }
    }
}
