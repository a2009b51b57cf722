/*
 * Carries two integer codes, code and err_code, plus nullable result and message strings, and
 * writes them to and reads them from an Android Parcel in one fixed order.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class ForgotPasswordModel(
    var code: Int = 0,
    var err_code: Int = 0,
    var result: String? = "",
    var message: String? = "",
) : Parcelable {
    /**
     * Both ints come first, in the same order writeToParcel uses, so exchanging code and err_code
     * here would silently swap their values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeInt(err_code)
        parcel.writeString(result)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ForgotPasswordModel> {
        override fun createFromParcel(parcel: Parcel): ForgotPasswordModel {
            return ForgotPasswordModel(parcel)
        }

        override fun newArray(size: Int): Array<ForgotPasswordModel?> {
            return arrayOfNulls(size)
        }
    }
}
