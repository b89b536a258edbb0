/*
 * Gson model of a profile reply: a numeric status plus optional UserInfo.
 */
package com.of.tiktokgiveaway.data.entity.getHome

import com.google.gson.annotations.SerializedName

data class ProfileResponse(
    @SerializedName("status")
    val status: Int?,
    @SerializedName("userInfo")
    val userInfo: UserInfo?
)
