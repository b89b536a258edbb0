/*
 * Defines one saved history record, stored as a row of the history_item Room table and passed
 * between components as a Parcel; the winners are kept as a single string.
 */
package com.of.tiktokgiveaway.data.entity.local

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room fills in id on insert while it is left at its default of 0.
 */
@Entity(tableName = "history_item")
data class HistoryItem(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    val userName: String?,
    val date: String?,
    val thumbnail: String?,
    val postUrl: String?,
    val description: String?,
    val winnerList: String?
): Parcelable {
    /**
     * Reads id and then six nullable strings in the order writeToParcel writes them; changing one
     * side alone shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(userName)
        parcel.writeString(date)
        parcel.writeString(thumbnail)
        parcel.writeString(postUrl)
        parcel.writeString(description)
        parcel.writeString(winnerList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HistoryItem> {
        override fun createFromParcel(parcel: Parcel): HistoryItem {
            return HistoryItem(parcel)
        }

        override fun newArray(size: Int): Array<HistoryItem?> {
            return arrayOfNulls(size)
        }
    }
}
