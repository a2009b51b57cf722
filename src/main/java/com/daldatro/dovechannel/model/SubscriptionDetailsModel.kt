/*
 * Carries a response code, result, message and plan between Android components as a Parcelable. As
 * a data class it also gives equality and copy over these four values.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class SubscriptionDetailsModel(
    var code: Int = 0,
    var result: String? = "",
    var message: String? = "",
    var plan: String? = null
): Parcelable {
    /**
     * Reads the values in the exact order writeToParcel writes them: an Int, then three Strings.
     * Changing either side alone corrupts the restore.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(result)
        parcel.writeString(message)
        parcel.writeString(plan)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionDetailsModel> {
        override fun createFromParcel(parcel: Parcel): SubscriptionDetailsModel {
            return SubscriptionDetailsModel(parcel)
        }

        override fun newArray(size: Int): Array<SubscriptionDetailsModel?> {
            return arrayOfNulls(size)
        }
    }
}
