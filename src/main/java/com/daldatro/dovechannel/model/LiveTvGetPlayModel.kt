/*
 * Carries a live TV item's playback details, including its url, between Android components as a
 * Parcelable. writeToParcel writes the eleven strings in constructor order, and the Parcel
 * constructor reads them back in that same order, so both sides must change together. Android uses
 * CREATOR to rebuild instances from a Parcel. As a data class, its equality and copy cover all
 * eleven properties.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

data class LiveTvGetPlayModel(var id: String? = "",
                              var thumbnail: String? = "",
                              var title: String? = "",
                              var item_id: String? = "",
                              var uid: String? = "",
                              var cust: String? = "",
                              var type: String? = "",
                              var content_type: String? = "",
                              var subscriber_type: String? = "",
                              var genres: String? = "",
                              var url: String? = "") : Parcelable {
    /**
     * Reads by position only, with no keys. A null written by writeString comes back as null from
     * readString, so the nullable fields keep their values across the parcel.
     */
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
            parcel.readString()) {
    }

    /**
     * Ignores flags. The write order here must match the read order in the Parcel constructor, or
     * values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(thumbnail)
        parcel.writeString(title)
        parcel.writeString(item_id)
        parcel.writeString(uid)
        parcel.writeString(cust)
        parcel.writeString(type)
        parcel.writeString(content_type)
        parcel.writeString(subscriber_type)
        parcel.writeString(genres)
        parcel.writeString(url)
    }

    /**
     * Returns zero because the contents are plain strings and hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveTvGetPlayModel> {
        override fun createFromParcel(parcel: Parcel): LiveTvGetPlayModel {
            return LiveTvGetPlayModel(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<LiveTvGetPlayModel?> {
            return arrayOfNulls(size)
        }
    }
}
