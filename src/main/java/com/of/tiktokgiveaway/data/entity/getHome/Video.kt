/*
 * Gson model of one video entry with its id, media links and image list, like and comment counts,
 * and description, each nullable so absent keys become null.
 */
package com.of.tiktokgiveaway.data.entity.getHome

import com.google.gson.annotations.SerializedName

data class Video(
    @SerializedName("id")
    val id: String?,
    @SerializedName("images")
    val images: List<String>?,
    @SerializedName("imgUrl")
    val imgUrl: String?,
    @SerializedName("noWMUrl")
    val noWMUrl: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("likeCount")
    val likeCount: Int?,
    @SerializedName("commentCount")
    val commentCount: Int?,
    @SerializedName("description")
    val description: String?
)
