/*
 * Carries an integer code plus nullable result and status strings, and implements Parcelable so
 * the object can travel inside an Android Bundle or Intent.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class FavoriteUpdateModel(
    var code: Int = 0,
    var result: String? = "",
    var status: String? = ""

) : Parcelable {
    /**
     * The read order (int, string, string) must mirror writeToParcel, and a string written as null
     * is read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(result)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavoriteUpdateModel> {
        override fun createFromParcel(parcel: Parcel): FavoriteUpdateModel {
            return FavoriteUpdateModel(parcel)
        }

        override fun newArray(size: Int): Array<FavoriteUpdateModel?> {
            return arrayOfNulls(size)
        }
    }
}
