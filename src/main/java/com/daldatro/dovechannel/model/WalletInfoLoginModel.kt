/*
 * Holds a wallet's points, currency, balance and cent balance and moves them through a Parcel.
 * writeToParcel writes int, string, int, int, and the Parcel constructor reads them back in
 * exactly that order.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class WalletInfoLoginModel(
    var points: Int = 0,
    var currency: String? = "",
    var balance: Int = 0,
    var balance_cent: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(points)
        parcel.writeString(currency)
        parcel.writeInt(balance)
        parcel.writeInt(balance_cent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletInfoLoginModel> {
        override fun createFromParcel(parcel: Parcel): WalletInfoLoginModel {
            // Delegates to the Parcel constructor, so the read order is defined in one place.
            return WalletInfoLoginModel(parcel)
        }

        override fun newArray(size: Int): Array<WalletInfoLoginModel?> {
            return arrayOfNulls(size)
        }
    }
}
