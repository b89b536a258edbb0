/*
 * Flat Gson model that repeats the Device fields beside appType, coinCount and a record id, with
 * no nested object.
 */
package com.of.tiktokgiveaway.data.entity.update

import com.google.gson.annotations.SerializedName

/**
 * The key "UUID" is uppercase and "_id" has an underscore, so both annotations must stay.
 */
data class UpdateRequest(
    @field:SerializedName("appType")
    val appType: String?,
    @field:SerializedName("appVersion")
    val appVersion: String?,
    @field:SerializedName("coinCount")
    val coinCount: String?,
    @field:SerializedName("deviceName")
    val deviceName: String?,
    @field:SerializedName("_id")
    val id: String?,
    @field:SerializedName("iosVersion")
    val iosVersion: String?,
    @field:SerializedName("language")
    val language: String?,
    @field:SerializedName("modelName")
    val modelName: String?,
    @field:SerializedName("UUID")
    val uuid: String?
)
