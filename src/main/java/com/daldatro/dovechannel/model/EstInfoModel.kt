/*
 * Parcelable data class carrying item info: an ownership flag, messages, ids and purchasable
 * products. writeToParcel writes the fields in declaration order, and the Parcel constructor reads
 * them back in exactly that order. Adding or reordering a field means changing both places
 * together.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class EstInfoModel(
        var id: String? = "",
        var is_own: Boolean? = false,
        var message: String? = "",
        var purchase_message: String? = "",
        var thumbnail: String? = "",
        var title: String? = "",
        var type: String? = "",
        var ids: ArrayList<String>? = null,
        var products: ArrayList<EstInfoModelBuy>? = null
        ) : Parcelable {

    /**
     * The Boolean and the two lists go through readValue and writeValue, which record a type tag
     * and so carry null through. The casts turn the untyped result back into the declared types.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(ArrayList::class.java.classLoader) as ArrayList<String>?,
            parcel.readValue(EstInfoModelBuy::class.java.classLoader) as ArrayList<EstInfoModelBuy>?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeValue(is_own)
        parcel.writeString(message)
        parcel.writeString(purchase_message)
        parcel.writeString(thumbnail)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeValue(ids)
        parcel.writeValue(products)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR because Android requires that name, which lets the framework rebuild
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<EstInfoModel> {
        override fun createFromParcel(parcel: Parcel): EstInfoModel {
            return EstInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<EstInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
