/*
 * Wraps a comments reply: a status code, an optional comment list, and the JSON "error" text.
 */
package com.of.tiktokgiveaway.data.entity.fetchComments

import com.google.gson.annotations.SerializedName

data class FetchCommentsResponse(
    @SerializedName("comments")
    val comments: List<Comment>?,
    @SerializedName("status")
    val status: Int,
    @SerializedName("error")
    val errorMessage: String?
)
