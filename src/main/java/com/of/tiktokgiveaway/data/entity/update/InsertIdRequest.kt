/*
 * Wraps a single User under the JSON key "user"; the type allows it to be null.
 */
package com.of.tiktokgiveaway.data.entity.update

import com.google.gson.annotations.SerializedName

data class InsertIdRequest(
    @field:SerializedName("user")
    val user: User?
)
