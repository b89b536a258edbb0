/*
 * Describes one promoted app as four optional strings that Gson fills from the JSON keys named in
 * the annotations.
 */
package com.of.tiktokgiveaway.data.entity.status

import com.google.gson.annotations.SerializedName

data class AppPromoteItem(
    @SerializedName("appBundle")
    val appBundle:String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("keyword")
    val keyword:String?,
    @SerializedName("title")
    val title: String?
)
