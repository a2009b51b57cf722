/*
 * Holds a subscription plan's pricing, trial and billing terms, and makes them Parcelable so the
 * plan can travel between Android components. The secondary constructor and writeToParcel must
 * handle all eleven properties in the same order, with matching read and write calls, because a
 * parcel carries no field names.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class SubPlanAuthModel(
        var id: String? = "",
        var name: String? = "",
        var description: String? = "",
        var trial_length: Int = 0,
        var trial_unit: String? = "",
        var price: Int = 0,
        var bill_recur: String? = "",
        var bill_recur_month: Int? = 0,
        var cancelled: Boolean? = false,
        var can_cancel: Boolean? = false,
        var price_text: String? = "",

        ) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel wrote them; the two flags come back
     * through readValue because writeValue stored them as boxed values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean,
        parcel.readString()
    )

    /**
     * A null bill_recur_month is stored as 0, so after a round trip it reads back as 0 rather than
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(trial_length)
        parcel.writeString(trial_unit)
        parcel.writeInt(price)
        parcel.writeString(bill_recur)
        // read back with readInt, so it is written the same way
        parcel.writeInt(bill_recur_month ?: 0)
        parcel.writeValue(cancelled)
        parcel.writeValue(can_cancel)
        parcel.writeString(price_text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubPlanAuthModel> {
        override fun createFromParcel(parcel: Parcel): SubPlanAuthModel {
            return SubPlanAuthModel(parcel)
        }

        override fun newArray(size: Int): Array<SubPlanAuthModel?> {
            return arrayOfNulls(size)
        }
    }
}
