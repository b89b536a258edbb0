package com.of.tiktokgiveaway.data.remote

/** Receives a backend answer on the main thread: the parsed body, or onError for any failure. */
interface RetrofitResponseHandler<T> {
    fun onResponse(response: T)
    fun onError()
}
