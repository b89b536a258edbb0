/*
 * Holds a user's profile fields, filled by Gson, and makes them Parcelable so the object can be
 * written into an Android Parcel and rebuilt from it. writeToParcel and Creator.createFromParcel
 * must handle the fields in the same order with the same encoding.
 */
package com.of.tiktokgiveaway.data.entity.getHome

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserInfo(
    @SerializedName("fullName")
    val fullName: String?,
    @SerializedName("isEmptyFeed")
    val isEmptyFeed: Boolean?,
    @SerializedName("isPrivate")
    val isPrivate: Boolean?,
    @SerializedName("profilePicURL")
    val profilePicURL: String?,
    @SerializedName("sourceURL")
    val sourceURL: String?,
    @SerializedName("username")
    val username: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fullName)
        // Writes a presence flag, 1 if set and 0 if null, and the value follows only when set:
        // false becomes 1,0 and null becomes just 0.
        parcel.writeInt(isEmptyFeed.let { if (it == null) 0 else 1 })
        isEmptyFeed?.let { parcel.writeInt(if (it) 1 else 0) }
        // Same flag-then-value scheme for isPrivate, so the reader knows whether a second int
        // follows.
        parcel.writeInt(isPrivate.let { if (it == null) 0 else 1 })
        isPrivate?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(profilePicURL)
        parcel.writeString(sourceURL)
        parcel.writeString(username)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = Creator()
    }

    class Creator : Parcelable.Creator<UserInfo> {
        /**
         * Reads in exactly the write order, so a reordered or skipped read shifts every later
         * field.
         */
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // Nullable booleans are stored as a presence flag followed by the value
            return UserInfo(
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
