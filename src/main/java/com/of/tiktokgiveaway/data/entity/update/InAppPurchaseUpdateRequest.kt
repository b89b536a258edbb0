/*
 * Gson model pairing a pack identifier and date with a record id held under the JSON key "_id".
 */
package com.of.tiktokgiveaway.data.entity.update

import com.google.gson.annotations.SerializedName

data class InAppPurchaseUpdateRequest(
    @field:SerializedName("date")
    val date: String?,
    @field:SerializedName("_id")
    val id: String?,
    @field:SerializedName("packId")
    val packId: String?
)
