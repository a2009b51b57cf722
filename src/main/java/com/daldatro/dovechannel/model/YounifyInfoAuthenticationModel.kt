/*
 * Carries an account's id, email, access and refresh tokens and a device number as a Parcelable,
 * so it can pass between Android components in an Intent or Bundle; CREATOR rebuilds it through
 * the Parcel constructor.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class YounifyInfoAuthenticationModel(
    var younify_id: String? ="",
    var younify_email: String? ="",
    var access_token: String? ="",
    var refresh_token: String? ="",
    var device:Int=0
):Parcelable  {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    /**
     * The write order here, four strings then one int, must match the Parcel constructor's read
     * order, or values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(younify_id)
        parcel.writeString(younify_email)
        parcel.writeString(access_token)
        parcel.writeString(refresh_token)
        parcel.writeInt(device)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<YounifyInfoAuthenticationModel> {
        override fun createFromParcel(parcel: Parcel): YounifyInfoAuthenticationModel {
            return YounifyInfoAuthenticationModel(parcel)
        }

        override fun newArray(size: Int): Array<YounifyInfoAuthenticationModel?> {
            return arrayOfNulls(size)
        }
    }
}
