/*
 * Wraps a response's numeric code, result, status and message and passes them through a Parcel.
 * writeToParcel writes an int and then three strings, and the Parcel constructor reads them back
 * in that order.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class WatchlistContinueModel(
    var code: Int = 0,
    var result: String? = "",
    var status: String? = "",
    var message: String? = ""
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        // The strings are nullable. writeString records null and readString returns it, so a null
        // field round-trips as null.
        parcel.writeString(result)
        parcel.writeString(status)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchlistContinueModel> {
        override fun createFromParcel(parcel: Parcel): WatchlistContinueModel {
            return WatchlistContinueModel(parcel)
        }

        override fun newArray(size: Int): Array<WatchlistContinueModel?> {
            return arrayOfNulls(size)
        }
    }
}
