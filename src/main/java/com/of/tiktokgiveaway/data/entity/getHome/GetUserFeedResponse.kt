/*
 * A page of a user's videos with a status, error text and a Long maxCursor; every field is
 * nullable.
 */
package com.of.tiktokgiveaway.data.entity.getHome

import com.google.gson.annotations.SerializedName

data class GetUserFeedResponse(
    @SerializedName("maxCursor")
    val maxCursor: Long?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("videos")
    val videos: List<Video>?,
    @SerializedName("error")
    val error: String?
)
