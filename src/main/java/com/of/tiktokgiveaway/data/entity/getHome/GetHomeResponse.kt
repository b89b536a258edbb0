/*
 * Reply to a home request holding optional post and profile parts, a response type, status and
 * error text; every field is nullable, so callers must check each one before use.
 */
package com.of.tiktokgiveaway.data.entity.getHome

import com.google.gson.annotations.SerializedName

data class GetHomeResponse(
    @SerializedName("advancedError")
    val advancedError: Boolean?,
    @SerializedName("errorText")
    val errorText: String?,
    @SerializedName("postResponse")
    val postResponse: PostResponse?,
    @SerializedName("profileResponse")
    val profileResponse: ProfileResponse?,
    @SerializedName("responseType")
    val responseType: String?,
    @SerializedName("status")
    val status: Int?
)
