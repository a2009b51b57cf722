/*
 * Carries a status code, a message and a nested PriceInfoModel, and lets them travel between
 * Android components as a Parcelable. writeToParcel stores the three fields in a fixed order. The
 * Parcel constructor, reached through CREATOR.createFromParcel, reads them back in that same
 * order, so the two must always be changed together.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class CallPriceInfoModel(
    var status: Int? = 0,
    var message: String? = "",
    var price_info: PriceInfoModel? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(PriceInfoModel::class.java.classLoader) as? PriceInfoModel
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue records a type tag with the value, so a null status is read back as null and
        // the safe cast keeps it.
        parcel.writeValue(status)
        parcel.writeString(message)
        parcel.writeValue(price_info)
    }

    override fun toString(): String {
        return "CallPriceInfoModel(status=$status, message=$message, price_info=$price_info)"
    }

    companion object CREATOR : Parcelable.Creator<CallPriceInfoModel> {
        override fun createFromParcel(parcel: Parcel): CallPriceInfoModel {
            return CallPriceInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<CallPriceInfoModel?> {
            return arrayOfNulls(size)
        }
    }

}
