/*
 * Wraps one nullable thumbnail string so it can be passed between Android components as a
 * Parcelable.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class SocialMetaModel(
    var thumbnail: String? = "",
) : Parcelable {
    /**
     * Rebuilds the model by reading back the single string that writeToParcel wrote, so a null
     * thumbnail survives the round trip.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thumbnail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SocialMetaModel> {
        override fun createFromParcel(parcel: Parcel): SocialMetaModel {
            return SocialMetaModel(parcel)
        }

        override fun newArray(size: Int): Array<SocialMetaModel?> {
            return arrayOfNulls(size)
        }
    }
}
