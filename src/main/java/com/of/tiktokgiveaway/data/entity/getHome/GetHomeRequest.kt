/*
 * Request body sending the user's input text and a token, both nullable.
 */
package com.of.tiktokgiveaway.data.entity.getHome

import com.google.gson.annotations.SerializedName

data class GetHomeRequest(
    @SerializedName("inputText")
    val inputText: String?,
    @SerializedName("token")
    val token: String?
)
