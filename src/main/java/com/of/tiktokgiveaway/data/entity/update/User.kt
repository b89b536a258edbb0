/*
 * Nests a Device under "device"; both history lists hold Any?, so Gson fills them with untyped
 * maps, lists, strings, doubles or booleans.
 */
package com.of.tiktokgiveaway.data.entity.update

import com.google.gson.annotations.SerializedName

data class User(
    @field:SerializedName("appType")
    val appType: String?,
    @field:SerializedName("coinCount")
    val coinCount: String?,
    @field:SerializedName("device")
    val device: Device?,
    @field:SerializedName("giveawayHistory")
    val giveawayHistory: List<Any?>?,
    @field:SerializedName("purchaseHistory")
    val purchaseHistory: List<Any?>?
)
