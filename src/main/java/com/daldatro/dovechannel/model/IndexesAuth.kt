/*
 * Carries two day counts as a Parcelable, so they can travel inside an Android Bundle or Intent.
 * writeToParcel writes days_registered and then days_subscribed, and the Parcel constructor must
 * read them back in that same order.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class IndexesAuth(
    var days_registered: Int = 0,
    var days_subscribed: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(days_registered)
        parcel.writeInt(days_subscribed)
    }

    /**
     * Named CREATOR because Android looks up that static field to rebuild instances. newArray
     * returns an array whose slots are all null.
     */
    companion object CREATOR : Parcelable.Creator<IndexesAuth> {
        override fun createFromParcel(parcel: Parcel): IndexesAuth {
            return IndexesAuth(parcel)
        }

        override fun newArray(size: Int): Array<IndexesAuth?> {
            return arrayOfNulls(size)
        }
    }
}
