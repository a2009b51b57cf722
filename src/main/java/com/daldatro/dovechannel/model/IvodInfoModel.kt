/*
 * Moves an item's rental flag, texts, thumbnail, id list and product list between Android
 * components through a Parcel. The Parcel constructor rebuilds the object by reading the fields in
 * the exact order writeToParcel writes them. The CREATOR companion is what the framework calls to
 * run that constructor.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class IvodInfoModel(
    var id: String? = "",
    var is_rented: Boolean? = false,
    var message: String? = "",
    var purchase_message: String? = "",
    var thumbnail: String? = "",
    var title: String? = "",
    var type: String? = "",
    var ids: ArrayList<String>? = null,
    var products: ArrayList<ProductInfoModelBuy>? = null
) : Parcelable {
    /**
     * Each read must mirror its matching write in position and kind. readValue returns null for a
     * written null, so the defaults do not come back, and a value of an unexpected type becomes
     * null through the as? casts.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(ArrayList::class.java.classLoader) as? ArrayList<String>,
        parcel.readValue(ProductInfoModelBuy::class.java.classLoader) as? ArrayList<ProductInfoModelBuy>
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeValue(is_rented)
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

    companion object CREATOR : Parcelable.Creator<IvodInfoModel> {
        override fun createFromParcel(parcel: Parcel): IvodInfoModel {
            return IvodInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<IvodInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
