/*
 * Holds a description, an integer price, price text, an id, a message and a type, and implements
 * Parcelable by writing and reading those six fields in one fixed order.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class EstInfoModelBuy(
    var description: String? = "",
    var price: Int = 0,
    var display_price: String? = "",
    var id: String? = "",
    var message: String? = "",
    var type: String? = "",
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them (a string, an int, then four
     * strings), so swapping any two would shift every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeInt(price)
        parcel.writeString(display_price)
        parcel.writeString(id)
        parcel.writeString(message)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EstInfoModelBuy> {
        override fun createFromParcel(parcel: Parcel): EstInfoModelBuy {
            return EstInfoModelBuy(parcel)
        }

        override fun newArray(size: Int): Array<EstInfoModelBuy?> {
            return arrayOfNulls(size)
        }
    }
}
