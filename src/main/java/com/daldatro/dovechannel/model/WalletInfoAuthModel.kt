/*
 * Carries a wallet's points, currency, balance and balance in cents between Android components by
 * flattening them into a Parcel and rebuilding them. writeToParcel and both read paths must keep
 * the same sequence: int, string, float, int.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class WalletInfoAuthModel(
    var points: Int = 0,
    var currency: String? = "",
    var balance: Float = 0f,
    var balance_cent: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(points)
        parcel.writeString(currency)
        parcel.writeFloat(balance)
        parcel.writeInt(balance_cent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletInfoAuthModel> {

        /**
         * Reads the fields inline in the same order writeToParcel wrote them. Any mismatch would
         * shift every later value into the wrong field.
         */
        override fun createFromParcel(parcel: Parcel) : WalletInfoAuthModel {

            val walletInfoAuthModel = WalletInfoAuthModel(
                parcel.readInt(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readInt()
                )
            return walletInfoAuthModel

        }

        override fun newArray(size: Int): Array<WalletInfoAuthModel?> {
            return arrayOfNulls(size)
        }

    }
}
