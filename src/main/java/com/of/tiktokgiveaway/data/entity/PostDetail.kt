/*
 * Holds one post's details, filled by Gson from JSON keys that match each property name.
 */
package com.of.tiktokgiveaway.data.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class PostDetail(
    @SerializedName("commentCount")
    val commentCount: Int? = null,
    @SerializedName("description")
    val description: String?,
    @SerializedName("id")
    val id: String,
    @SerializedName("imgUrl")
    val imgUrl: String,
    @SerializedName("likeCount")
    val likeCount: Int,
    @SerializedName("username")
    val username: String
) : Parcelable
