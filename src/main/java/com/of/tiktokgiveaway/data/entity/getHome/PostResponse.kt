/*
 * Wraps a nullable PostDetail with a nullable status; GetHomeResponse nests it under the
 * postResponse key.
 */
package com.of.tiktokgiveaway.data.entity.getHome

import com.google.gson.annotations.SerializedName
import com.of.tiktokgiveaway.data.entity.PostDetail

data class PostResponse(
    @SerializedName("postDetail")
    val postDetail: PostDetail?,
    @SerializedName("status")
    val status: Int?
)
