package com.of.tiktokgiveaway.data.entity.local

import android.os.Parcel
import android.os.Parcelable

/**
 * A list rebuilt from a parcel is always empty, whatever it held when written.
 */
class CommentsForRouletteArrayList() : ArrayList<CommentForRoulette>(), Parcelable {
    constructor(parcel: Parcel) : this() {
        // Only a placeholder value is parcelled; the list contents are not restored
        parcel.readInt()
    }

    override fun removeAt(index: Int): CommentForRoulette {
        return super.removeAt(index)
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only a placeholder value is parcelled; the list contents are not written
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<CommentsForRouletteArrayList> {
        override fun createFromParcel(parcel: Parcel): CommentsForRouletteArrayList {
            return CommentsForRouletteArrayList(parcel)
        }

        override fun newArray(size: Int): Array<CommentsForRouletteArrayList?> {
            return arrayOfNulls(size)
        }
    }
}
