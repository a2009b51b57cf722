/*
 * Holds one profile's fields as a Kotlin data class and flattens them into an Android Parcel so it
 * can pass between components. writeToParcel and the Parcel constructor must walk the fields in
 * the same order: ten strings, then three nullable Booleans, then the two date strings, with
 * secure never written. CREATOR is the entry point the platform calls to rebuild single instances
 * and arrays.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

/**
 * All fields are mutable and nullable but default to empty strings and false. The generated equals
 * covers all sixteen fields, including secure, so an instance with secure = true no longer equals
 * itself after a parcel round trip.
 */
data class ProfileLoginModel(
    var id: String? = "",
    var sub_id: String? = "",
    var profile_name: String? = "",
    var profile_slug: String? = "",
    var img_url: String? = "",
    var uname: String? = "",
    var gender: String? = "",
    var type: String? = "",
    var age_rating: String? = "",
    var age_rating_str: String? = "",
    var is_child: Boolean? = false,
    var is_selected: Boolean? = false,
    var can_edit: Boolean? = false,
    var secure: Boolean? = false,
    var creation_date:String? = "",
    var last_modified:String? = ""
) : Parcelable {
    // secure is not parceled; it falls back to false
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        false,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(sub_id)
        parcel.writeString(profile_name)
        parcel.writeString(profile_slug)
        parcel.writeString(img_url)
        parcel.writeString(uname)
        parcel.writeString(gender)
        parcel.writeString(type)
        parcel.writeString(age_rating)
        parcel.writeString(age_rating_str)
        // writeValue tags each Boolean with its type, so a null flag survives the trip and
        // readValue in the constructor returns null rather than false.
        parcel.writeValue(is_child)
        parcel.writeValue(is_selected)
        parcel.writeValue(can_edit)
        parcel.writeString(creation_date)
        parcel.writeString(last_modified)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileLoginModel> {
        override fun createFromParcel(parcel: Parcel): ProfileLoginModel {
            return ProfileLoginModel(parcel)
        }

        override fun newArray(size: Int): Array<ProfileLoginModel?> {
            return arrayOfNulls(size)
        }
    }

}
