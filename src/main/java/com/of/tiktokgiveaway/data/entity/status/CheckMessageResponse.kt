/*
 * Models the status-check reply that Gson maps from JSON by the annotated keys. It holds a
 * message, three integers, a show flag, an optional MoveApp and an optional AppPromote list.
 */
package com.of.tiktokgiveaway.data.entity.status

import com.google.gson.annotations.SerializedName

data class CheckMessageResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("mrc")
    val mrc: Int,
    @SerializedName("mcc")
    val mcc: Int,
    @SerializedName("show")
    val show: Boolean,
    @SerializedName("cpc")
    val cpc: Int,
    @SerializedName("moveApp")
    val moveApp:MoveApp?,
    @SerializedName("appPromote")
    val appPromote:AppPromote?,
    @SerializedName("postNotFoundText")
    val postNotFoundText:String?
)
