/*
 * Holds a logout response made of a numeric code, a result and a message, and passes it between
 * components as a Parcelable. It writes one int and then two strings, and the Parcel constructor
 * reads them in that same order.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class LogoutModel(var code: Int = 0,
                       var result: String? = "",
                       var message: String? = "") : Parcelable {
    /**
     * readInt must come first because code is written first in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(result)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LogoutModel> {
        override fun createFromParcel(parcel: Parcel): LogoutModel {
            return LogoutModel(parcel)
        }

        override fun newArray(size: Int): Array<LogoutModel?> {
            return arrayOfNulls(size)
        }
    }
}
