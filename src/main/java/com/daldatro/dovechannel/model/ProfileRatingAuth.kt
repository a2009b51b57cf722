/*
 * Passes a rating entry (value, label and actual rating) between Android components as a
 * Parcelable, and CREATOR rebuilds each instance through the Parcel constructor.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class ProfileRatingAuth(var value: String? = "",
                             var label: String? = "",
                             var actualRating: String? = ""):
    Parcelable{
    /**
     * Reads the three strings in the same order writeToParcel writes them, so swapping either side
     * would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(label)
        parcel.writeString(actualRating)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileRatingAuth> {
        override fun createFromParcel(parcel: Parcel): ProfileRatingAuth {
            return ProfileRatingAuth(parcel)
        }

        override fun newArray(size: Int): Array<ProfileRatingAuth?> {
            return arrayOfNulls(size)
        }
    }

}
