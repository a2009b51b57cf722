/*
 * Gson model for one playable episode, which maps the server's snake_case keys to camelCase
 * properties through SerializedName. Fields default to empty or zero values, which hold when a key
 * is missing, while an explicit JSON null stores null in the nullable ones. Sub-channels sit
 * behind hand-written accessors, and the remaining fields are plain properties.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class Episode {

    @SerializedName("id")
    @Expose
    var id: String? = ""

    @SerializedName("uid")
    @Expose
    var uid: String? = ""

    @SerializedName(value = "cust")
    @Expose
    var cust: String? = ""

    @SerializedName(value = "item_id")
    @Expose
    var itemId: String? = ""


    @SerializedName(value = "derivative_parent_id")
    @Expose
    var derivativeParentId: String? = ""

    @SerializedName(value = "series_item_id")
    @Expose
    var seriesItemId: String? = ""

    @SerializedName(value = "title")
    @Expose
    var title: String? = ""

    @SerializedName(value = "type")
    @Expose
    var type: String? = ""

    @SerializedName(value = "episode")
    @Expose
    var episode: Int? = 0

    @SerializedName(value = "subscriber_type")
    @Expose
    var subscriberType: String? = ""

    /**
     * Private, so callers go through getSubChannel and setSubChannel below.
     */
    @SerializedName("sub_channel")
    @Expose
    private var sub_channel: ArrayList<String> = ArrayList()

    /**
     * JvmName makes Java see getProduct and setProduct.
     */
    @SerializedName("products")
    @Expose
    @get:JvmName("getProduct")
    @set:JvmName("setProduct")
    var products: _Products = _Products()

    @SerializedName("thumbnail")
    @Expose
    var thumbnail: String? = ""

    @SerializedName("description")
    @Expose
    var description: String? = ""

    @SerializedName("duration")
    @Expose
    var duration: Int? = 0

    @SerializedName(value = "series_id")
    @Expose
    var seriesId: String? = ""

    @SerializedName("cuepoints")
    @Expose
    var cuepoints: String? = ""

    @SerializedName(value = "season")
    @Expose
    var season: Int? = 0

    @SerializedName(value = "metax_added_on")
    @Expose
    var metaxAddedOn: Long? = 0

    @SerializedName(value = "start_date")
    @Expose
    var startDate: Long? = 0

    @SerializedName(value = "end_date")
    @Expose
    var endDate: Long? = 0

    @SerializedName("language")
    @Expose
    var language: String? = ""

    /**
     * Without JvmName, Kotlin would give Java isFav() and setFav(). These annotations make them
     * getIsFav and setIsFav, and the same holds for isRented and isOwn.
     */
    @SerializedName("is_fav")
    @Expose
    @get:JvmName("getIsFav")
    @set:JvmName("setIsFav")
    var isFav: Boolean? = false

    @SerializedName("pause_time")
    @Expose
    var pauseTime: Int? = 0

    @SerializedName("is_rented")
    @Expose
    @get:JvmName("getIsRented")
    @set:JvmName("setIsRented")
    var isRented: Boolean? = false

    @SerializedName("is_own")
    @Expose
    @get:JvmName("getIsOwn")
    @set:JvmName("setIsOwn")
    var isOwn: Boolean? = false

    /**
     * Returns the stored list itself, not a copy.
     */
    fun getSubChannel(): List<String> = sub_channel

    /**
     * The parameter accepts null, but the !! assertion throws NullPointerException for it, so
     * callers must pass a list.
     */
    fun setSubChannel(sub_channel: ArrayList<String>?) {
        this.sub_channel = sub_channel!!
    }
}
