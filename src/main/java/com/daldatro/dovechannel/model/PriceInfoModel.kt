/*
 * Parcelable holder for two lists, IvodInfoModel and EstInfoModel, passed between Android
 * components. writeToParcel writes ivod and then est, and the Parcel constructor must read them
 * back in that same order.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class PriceInfoModel(
    var ivod: java.util.ArrayList<IvodInfoModel>? = null,
    var est: java.util.ArrayList<EstInfoModel>? = null
) : Parcelable {
    /**
     * readValue returns the list that writeValue stored, or null when null was written. Each
     * element type's class loader is used to rebuild the elements, and the cast is unchecked, so
     * element types are not verified here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(IvodInfoModel::class.java.classLoader) as java.util.ArrayList<IvodInfoModel>?,
        parcel.readValue(EstInfoModel::class.java.classLoader) as java.util.ArrayList<EstInfoModel>?) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(ivod)
        parcel.writeValue(est)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriceInfoModel> {
        override fun createFromParcel(parcel: Parcel): PriceInfoModel {
            return PriceInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<PriceInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
