/*
 * Profile record filled by Gson from the JSON keys named in @SerializedName and passed between
 * Android components as a Parcel. The Parcel constructor reads back exactly what writeToParcel
 * writes, field for field and in the same order, so adding or moving a field means changing both
 * methods. isChildProfile and language are not parcelled and fall back to false and null after a
 * round trip. isChildProfile and selected carry no JSON annotations.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProfileModel : Parcelable {
    @Expose
    @SerializedName("id")
    var id: String? = "";

    @Expose
    @SerializedName("sub_id")
    var subId: String? = ""

    @Expose
    @SerializedName("profile_name")
    var profileName: String? = ""

    @Expose
    @SerializedName("profile_slug")
    var profileSlug: String? = ""

    @Expose
    @SerializedName("img_url")
    var imgUrl: String? = ""

    @Expose
    @SerializedName("uname")
    var uname: String? = ""

    @Expose
    @SerializedName("gender")
    var gender: String? = ""

    @Expose
    @SerializedName("type")
    var type: String? = ""

    @Expose
    @SerializedName("age_rating")
    var ageRating: Int? = 0

    @Expose
    @SerializedName("age_rating_str")
    var ageRatingStr: String? = ""

    @Expose
    @SerializedName("is_selected")
    var isSelected: Boolean? = false

    @Expose
    @SerializedName("can_edit")
    var canEdit: Boolean? = false

    var isChildProfile:Boolean = false

    @Expose
    @SerializedName("secure")
    var secure: Boolean? = false

    @Expose
    @SerializedName("creation_date")
    var creationDate: Long? = 0

    @Expose
    @SerializedName("last_modified")
    var lastModified: Long? = 0

    @Expose
    @SerializedName("language")
    var language: ProfilesLanguageModel? = null

    /**
     * Kept apart from the JSON isSelected flag; it is non-null and is the last value parcelled.
     */
    var selected=false

    constructor() {}

    constructor(`in`: Parcel) {
        id = `in`.readString()
        subId = `in`.readString()
        profileName = `in`.readString()
        profileSlug = `in`.readString()
        imgUrl = `in`.readString()
        uname = `in`.readString()
        gender = `in`.readString()
        type = `in`.readString()
        // Nullable numbers and flags go through readValue, which returns null when null was
        // written. The as? cast also yields null instead of throwing if the stored type differs.
        ageRating = `in`.readValue(Int::class.java.classLoader) as? Int
        ageRatingStr = `in`.readString()
        isSelected = `in`.readValue(Boolean::class.java.classLoader) as? Boolean
        canEdit = `in`.readValue(Boolean::class.java.classLoader) as? Boolean
        secure = `in`.readValue(Boolean::class.java.classLoader) as? Boolean
        creationDate = `in`.readValue(Long::class.java.classLoader) as? Long
        lastModified = `in`.readValue(Long::class.java.classLoader) as? Long
        // writeToParcel always stores selected as a non-null Boolean, so the !! holds for parcels
        // it produced. A parcel missing this final value throws here.
        selected = (`in`.readValue(Boolean::class.java.classLoader) as? Boolean)!!
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(subId)
        dest.writeString(profileName)
        dest.writeString(profileSlug)
        dest.writeString(imgUrl)
        dest.writeString(uname)
        dest.writeString(gender)
        dest.writeString(type)
        // ageRating, creationDate and lastModified use writeValue rather than writeInt or
        // writeLong, so a null Int or Long stays null on the reading side.
        dest.writeValue(ageRating)
        dest.writeString(ageRatingStr)
        dest.writeValue(isSelected)
        dest.writeValue(canEdit)
        dest.writeValue(secure)
        dest.writeValue(creationDate)
        dest.writeValue(lastModified)
        dest.writeValue(selected)
    }

    companion object CREATOR : Parcelable.Creator<ProfileModel> {
        override fun createFromParcel(parcel: Parcel): ProfileModel {
            return ProfileModel(parcel)
        }

        override fun newArray(size: Int): Array<ProfileModel?> {
            return arrayOfNulls(size)
        }
    }
}
