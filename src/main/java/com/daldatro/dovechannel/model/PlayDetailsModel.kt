/*
 * Holds the details of one playable item and lets Android pass it between components as a
 * Parcelable. The item's details are identifiers, title, description, image URLs in several
 * formats, playback availability and subscriber lists. writeToParcel flattens the fields in a
 * fixed order, and the Parcel constructor reads them back in that same order. The CREATOR
 * companion is what the platform calls to rebuild instances.
 */
package com.daldatro.dovechannel.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is mutable and defaults to an empty string, false, null or an empty list, so an
 * instance can be built with no arguments and filled in later.
 */
data class PlayDetailsModel(
    var id: String? = "",
    var uid: String? = "",
    var cust: String? = "",
    var item_id: String? = "",
    var derivative_parent_id: String ?= "",
    var derivative_type: String ?= "",
    var title: String? = "",
    var social_meta : SocialMetaModel? = null,
    var promo_info : PromoInfosModel? = null,
    var description: String? = "",
    var thumbnail: String? = "",

    var full_bg_hd: String? = "",
    var full_bg_micro: String? = "",
    var thumbnail_land_webp: String? = "",
    var full_bg_hd_webp: String? = "",
    var full_bg_micro_webp: String? = "",

    var thumbnail_land: String? = "",

    var promo_thumbnail_port: String? = "",
    var thumbnail_webp: String? = "",
    var promo_thumbnail_port_webp: String? = "",
    var type: String? = "",
    var subscriber_type: String? = "",
    var streamtype: String? = "",
    var is_playback_available: Boolean? = false,
    var playback_err_msg: String? = "",
    var country_of_origin: String? = "",
    var allow_subscriber_type: ArrayList<String> = arrayListOf(),
    var sub_channel: ArrayList<String> = arrayListOf(),
    ) : Parcelable {
    /**
     * Reads values by position, so each read must match the type and position of its write in
     * writeToParcel, or later fields receive the wrong data. The two list casts are unchecked and
     * succeed because the list properties are non-nullable and so are written as lists.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(SocialMetaModel::class.java.classLoader) as SocialMetaModel?,
        parcel.readValue(PromoInfosModel::class.java.classLoader) as PromoInfosModel?,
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
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(ArrayList::class.java.classLoader) as ArrayList<String>,
        parcel.readValue(ArrayList::class.java.classLoader) as ArrayList<String>) {
    }

    /**
     * Nested models, the Boolean and the lists go through writeValue, which records a type tag and
     * accepts null. Strings use writeString, which also accepts null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(uid)
        parcel.writeString(cust)
        parcel.writeString(item_id)
        parcel.writeString(derivative_parent_id)
        parcel.writeString(derivative_type)
        parcel.writeString(title)
        parcel.writeValue(social_meta)
        parcel.writeValue(promo_info)
        parcel.writeString(description)
        parcel.writeString(thumbnail)
        parcel.writeString(full_bg_hd)
        parcel.writeString(full_bg_micro)
        parcel.writeString(thumbnail_land_webp)
        parcel.writeString(full_bg_hd_webp)
        parcel.writeString(full_bg_micro_webp)
        parcel.writeString(thumbnail_land)
        parcel.writeString(promo_thumbnail_port)
        parcel.writeString(thumbnail_webp)
        parcel.writeString(promo_thumbnail_port_webp)
        parcel.writeString(type)
        parcel.writeString(subscriber_type)
        parcel.writeString(streamtype)
        parcel.writeValue(is_playback_available)
        parcel.writeString(playback_err_msg)
        parcel.writeString(country_of_origin)
        parcel.writeValue(allow_subscriber_type)
        parcel.writeValue(sub_channel)
    }

    /**
     * Returning 0 marks the parcel as carrying no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<PlayDetailsModel> {
        override fun createFromParcel(parcel: Parcel): PlayDetailsModel {
            return PlayDetailsModel(parcel)
        }

        /**
         * Returns an array of null slots for the caller to fill, for example three nulls for size
         * 3.
         */
        override fun newArray(size: Int): Array<PlayDetailsModel?> {
            return arrayOfNulls(size)
        }
    }
}
