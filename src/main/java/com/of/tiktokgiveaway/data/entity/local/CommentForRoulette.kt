/*
 * Carries one drawn comment with its winner or substitute status, its rank and an optional list of
 * comments, and passes it between Android components as a Parcel. writeToParcel and the Parcel
 * constructor must keep one field order: type name, rank, list flag, list size and items, then the
 * winner comment.
 */
package com.of.tiktokgiveaway.data.entity.local

import android.os.Parcel
import android.os.Parcelable
import com.of.tiktokgiveaway.data.entity.fetchComments.Comment
import kotlinx.parcelize.parcelableCreator

data class CommentForRoulette(
    val winnerType: WinnerTypeEnum,
    val rankOfWin: Int,
    var commentsArrayList: ArrayList<Comment>?,
    val winnerComment: Comment
)  : Parcelable {
    /**
     * A name that is not one of the WinnerTypeEnum constants makes valueOf throw, so the writer
     * must use the same enum.
     */
    constructor(parcel: Parcel) : this(
        WinnerTypeEnum.valueOf(parcel.readString()!!),
        parcel.readInt(),
        // A leading flag tells whether the list was written at all
        if (parcel.readInt() == 0) {
            null
        } else {
            val listSize = parcel.readInt()
            // For a size of 3, three Comment records are read here before the winner comment.
            ArrayList<Comment>(listSize).apply {
                for (i in 0 until listSize)
                    add(parcelableCreator<Comment>().createFromParcel(parcel))
            }
        },
        parcelableCreator<Comment>().createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(winnerType.name)
        parcel.writeInt(rankOfWin)
        if (commentsArrayList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(commentsArrayList!!.size)
            commentsArrayList!!.forEach { it.writeToParcel(parcel, flags) }
        }
        winnerComment.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<CommentForRoulette> {
        override fun createFromParcel(parcel: Parcel): CommentForRoulette {
            return CommentForRoulette(parcel)
        }

        override fun newArray(size: Int): Array<CommentForRoulette?> {
            return arrayOfNulls(size)
        }
    }
}
