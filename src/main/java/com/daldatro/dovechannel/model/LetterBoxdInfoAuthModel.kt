/*
 * Holds a member id, a device number, an unlink flag and a pair of auth and refresh tokens, and
 * carries them between Android components through a Parcel. writeToParcel and the Parcel
 * constructor handle every field with writeValue/readValue in one fixed order, and CREATOR hands
 * incoming parcels to that constructor.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class LetterBoxdInfoAuthModel(
    var unlink: Boolean? = false,
    var device: Int? = 0,
    var member_id: String? = "",
    var p_refresh_token: String? = "",
    var p_auth_token: String? = "",
) : Parcelable {

    override fun toString(): String {
        return "LetterBoxdInfoAuthModel(unlink=$unlink, device=$device, member_id=$member_id, p_refresh_token=$p_refresh_token, p_auth_token=$p_auth_token)"
    }

    // Fields are read with readValue to match the writeValue calls in writeToParcel
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(String::class.java.classLoader) as? String,
        parcel.readValue(String::class.java.classLoader) as? String,
        parcel.readValue(String::class.java.classLoader) as? String,
    )

    /**
     * This write order is the read order in the Parcel constructor. Adding or moving a field on
     * one side only shifts every later value onto the wrong field. A written null reads back as
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(unlink)
        parcel.writeValue(device)
        parcel.writeValue(member_id)
        parcel.writeValue(p_refresh_token)
        parcel.writeValue(p_auth_token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LetterBoxdInfoAuthModel> {
        override fun createFromParcel(parcel: Parcel): LetterBoxdInfoAuthModel {
            return LetterBoxdInfoAuthModel(parcel)
        }

        override fun newArray(size: Int): Array<LetterBoxdInfoAuthModel?> {
            return arrayOfNulls(size)
        }
    }
}
