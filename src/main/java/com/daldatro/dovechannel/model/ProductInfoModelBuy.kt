/*
 * Parcelable form of a purchasable product's description, price, display price, id, message and
 * type, so it can be passed between Android components. writeToParcel and the Parcel constructor
 * must list the fields in the same order, description first and type last, or the fields get
 * scrambled on reading.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class ProductInfoModelBuy(
    var description: String? = "",
    var price: Int = 0,
    var display_price: String? = "",
    var id: String? = "",
    var message: String? = "",
    var type: String? = ""
) : Parcelable {
    /**
     * price is a non-null Int, read with readInt to match writeInt, so it needs no null marker.
     * The string fields come back null if null was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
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

    companion object CREATOR : Parcelable.Creator<ProductInfoModelBuy> {
        override fun createFromParcel(parcel: Parcel): ProductInfoModelBuy {
            return ProductInfoModelBuy(parcel)
        }

        override fun newArray(size: Int): Array<ProductInfoModelBuy?> {
            return arrayOfNulls(size)
        }
    }
}
