package com.of.tiktokgiveaway.data.entity.update

import com.google.gson.annotations.SerializedName

/**
 * Nested under User. The JSON key "UUID" is uppercase while the property is uuid, so keep the
 * annotation.
 */
data class Device(
    @field:SerializedName("appVersion")
    val appVersion: String?,
    @field:SerializedName("deviceName")
    val deviceName: String?,
    @field:SerializedName("iosVersion")
    val iosVersion: String?,
    @field:SerializedName("language")
    val language: String?,
    @field:SerializedName("modelName")
    val modelName: String?,
    @field:SerializedName("UUID")
    val uuid: String?
)
