/*
 * Carries one playable video's id, title, error message, promo flag, details, url, content type
 * and duration between Android components by flattening them into a Parcel. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and CREATOR hands unparcelling to
 * that constructor.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class PostGetPlayVideoModel(
    var id: String? = "",
    var title: String? = "",
    var err_msg: String? = "",
    var is_promo: Boolean? = false,
    var details: PlayDetailsModel? = null,
    var url: String? = "",
    var content_type: String? = "",
    var duration: Long = 0


) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. is_promo and details go through
     * readValue, so a null written there comes back as null, and the safe cast turns a non-Boolean
     * into null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(PlayDetailsModel::class.java.classLoader) as PlayDetailsModel?,
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(err_msg)
        parcel.writeValue(is_promo)
        parcel.writeValue(details)
        parcel.writeString(url)
        parcel.writeString(content_type)
        // duration is a non-null Long, so it is written with writeLong and needs no null marker.
        parcel.writeLong(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostGetPlayVideoModel> {
        override fun createFromParcel(parcel: Parcel): PostGetPlayVideoModel {
            return PostGetPlayVideoModel(parcel)
        }

        override fun newArray(size: Int): Array<PostGetPlayVideoModel?> {
            return arrayOfNulls(size)
        }
    }
}
