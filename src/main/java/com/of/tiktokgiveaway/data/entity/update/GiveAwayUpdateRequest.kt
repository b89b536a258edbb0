/*
 * Gson model whose fields are all nullable strings, so counts travel as quoted JSON text.
 */
package com.of.tiktokgiveaway.data.entity.update

import com.google.gson.annotations.SerializedName

/**
 * Property id reads and writes the JSON key "_id"; every other key equals its property name.
 */
data class GiveAwayUpdateRequest(
    @field:SerializedName("commentCount")
    val commentCount: String?,
    @field:SerializedName("date")
    val date: String?,
    @field:SerializedName("_id")
    val id: String?,
    @field:SerializedName("subCount")
    val subCount: String?,
    @field:SerializedName("url")
    val url: String?,
    @field:SerializedName("username")
    val username: String?,
    @field:SerializedName("winnerCount")
    val winnerCount: String?
)
