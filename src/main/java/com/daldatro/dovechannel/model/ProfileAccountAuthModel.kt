/*
 * A Parcelable with no state: writing adds nothing to the Parcel and reading takes nothing back,
 * so the Parcel position is left as it was.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Element type of UserAuthenticationModel.profiles. Parcelable so that list can go through
 * Parcel.writeValue; it carries no fields of its own.
 */
class ProfileAccountAuthModel() : Parcelable {
    /**
     * Reads nothing, to match writeToParcel.
     */
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    /**
     * 0: no file descriptors inside.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileAccountAuthModel> {
        override fun createFromParcel(parcel: Parcel): ProfileAccountAuthModel {
            return ProfileAccountAuthModel(parcel)
        }

        override fun newArray(size: Int): Array<ProfileAccountAuthModel?> {
            return arrayOfNulls(size)
        }
    }
}
