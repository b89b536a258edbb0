/*
 * Carries the app-move prompt from the status reply. Gson fills it from the annotated JSON keys,
 * and it implements Parcelable by hand so it can be placed in an Intent or Bundle.
 */
package com.of.tiktokgiveaway.data.entity.status

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MoveApp(
    @SerializedName("appIconURL")
    val appIconURL: String,
    @SerializedName("appName")
    val appName:String,
    @SerializedName("appURL")
    val appURL:String,
    @SerializedName("description")
    val description:String,
    @SerializedName("forced")
    val forced: Boolean,
    @SerializedName("show")
    val show: Boolean,
    @SerializedName("title")
    val title:String
):Parcelable {
    /**
     * Returns zero because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in declaration order and stores each Boolean as 1 or 0. createFromParcel
     * must read them in exactly this order, or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appIconURL)
        parcel.writeString(appName)
        parcel.writeString(appURL)
        parcel.writeString(description)
        parcel.writeInt(if (forced) 1 else 0)
        parcel.writeInt(if (show) 1 else 0)
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<MoveApp> {
        override fun createFromParcel(parcel: Parcel): MoveApp {
            // Reads the values back in writeToParcel order, and any nonzero int becomes true. Each
            // !! throws if a string was written as null.
            return MoveApp(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<MoveApp?> {
            return arrayOfNulls(size)
        }
    }
}
