/*
 * Wraps a single promo video URL so it can travel between Android components as a Parcelable, and
 * as a data class two instances with the same URL compare equal.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class PromoInfosModel(var promo_video_url: String? = ""): Parcelable{
    /**
     * Reads back the one string that writeToParcel wrote.
     */
    constructor(parcel: Parcel) : this(parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(promo_video_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoInfosModel> {
        override fun createFromParcel(parcel: Parcel): PromoInfosModel {
            return PromoInfosModel(parcel)
        }

        override fun newArray(size: Int): Array<PromoInfosModel?> {
            return arrayOfNulls(size)
        }
    }
}
