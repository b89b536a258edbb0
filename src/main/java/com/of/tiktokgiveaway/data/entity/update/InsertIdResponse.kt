/*
 * Reads only the JSON key "_id"; Gson skips other keys and leaves id null when absent.
 */
package com.of.tiktokgiveaway.data.entity.update

import com.google.gson.annotations.SerializedName

data class InsertIdResponse(
    @field:SerializedName("_id")
    val id: String?
)
