/*
 * One comment and its author, read from JSON by Gson.
 */
package com.of.tiktokgiveaway.data.entity.fetchComments

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * imgUrl is a var, so it can be replaced after parsing; the other properties stay fixed.
 */
@Parcelize
data class Comment(
    @SerializedName("id")
    val id: String,
    @SerializedName("imgUrl")
    var imgUrl: String,
    @SerializedName("text")
    val text: String,
    @SerializedName("username")
    val username: String
) : Parcelable
