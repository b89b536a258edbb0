/*
 * Callback through which a profile's post list reports the Video the user tapped.
 */
package com.of.tiktokgiveaway.ui.profile

import com.of.tiktokgiveaway.data.entity.getHome.Video

interface IPostsClickListener {
    fun postClickListener(item: Video)
}
