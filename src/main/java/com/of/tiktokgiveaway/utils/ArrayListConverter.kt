package com.of.tiktokgiveaway.utils

import com.google.gson.Gson
import com.of.tiktokgiveaway.data.entity.local.CommentsForRouletteArrayList

/** JSON form of a giveaway's winners, as the history keeps them in a file. */
class ArrayListConverter {
    fun fromString(json: String): CommentsForRouletteArrayList =
        Gson().fromJson(json, CommentsForRouletteArrayList::class.java)

    fun fromArrayList(list: CommentsForRouletteArrayList): String = Gson().toJson(list)
}
