/*
 * Holds a login snapshot of an unlink flag, a device number, a last update value and auth and
 * refresh tokens, and passes it between Android components through a Parcel. Both directions use
 * writeValue/readValue in one fixed order, and CREATOR feeds incoming parcels to the Parcel
 * constructor.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class LetterBoxdInfoLoginModel(
    var unlink: Boolean? = false,
    var device: Int? = 0,
    var last_update: Int = 0,
    var p_refresh_token: String? = "",
    var p_auth_token: String? = "",
) : Parcelable {

    override fun toString(): String {
        return "LetterBoxdInfoLoginModel(unlink=$unlink, device=$device, last_update=$last_update, p_refresh_token=$p_refresh_token, p_auth_token=$p_auth_token)"
    }

    // Fields are read with readValue to match the writeValue calls in writeToParcel
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int ?: 0,
        parcel.readValue(String::class.java.classLoader) as? String,
        parcel.readValue(String::class.java.classLoader) as? String,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(unlink)
        parcel.writeValue(device)
        // last_update is non-nullable, so on read the Parcel constructor falls back to 0 when the
        // stored value is missing or is not an Int. The other fields keep a written null as null.
        parcel.writeValue(last_update)
        parcel.writeValue(p_refresh_token)
        parcel.writeValue(p_auth_token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LetterBoxdInfoLoginModel> {
        override fun createFromParcel(parcel: Parcel): LetterBoxdInfoLoginModel {
            return LetterBoxdInfoLoginModel(parcel)
        }

        override fun newArray(size: Int): Array<LetterBoxdInfoLoginModel?> {
            return arrayOfNulls(size)
        }
    }
}
