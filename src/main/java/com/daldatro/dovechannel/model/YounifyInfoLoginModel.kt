/*
 * Parcelable token record like the authentication model, plus creation_date and last_update ints;
 * the two Parcel layouts differ, so one type cannot be read back as the other.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class YounifyInfoLoginModel(
    var younify_id: String? ="",
    var younify_email: String? ="",
    var access_token: String? ="",
    var refresh_token: String? ="",
    var creation_date:Int=0,
    var last_update:Int=0,
    var device:Int=0
):Parcelable  {
    /**
     * Reads four strings, then three ints. A string written as null comes back as null, which is
     * why the string properties are nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * The order ids, email and tokens, then creation_date, last_update and device is the contract
     * the Parcel constructor depends on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(younify_id)
        parcel.writeString(younify_email)
        parcel.writeString(access_token)
        parcel.writeString(refresh_token)
        parcel.writeInt(creation_date)
        parcel.writeInt(last_update)
        parcel.writeInt(device)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<YounifyInfoLoginModel> {
        override fun createFromParcel(parcel: Parcel): YounifyInfoLoginModel {
            return YounifyInfoLoginModel(parcel)
        }

        override fun newArray(size: Int): Array<YounifyInfoLoginModel?> {
            return arrayOfNulls(size)
        }
    }
}
