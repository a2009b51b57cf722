/*
 * Gson model for a list entry like _Selected, without a thumbnail but with is_fav; pause_time and
 * is_fav are private and reached only through explicit getter and setter functions.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class _SelectedList {
    @SerializedName("id")
    @Expose
    var id: String? = ""

    @SerializedName("title")
    @Expose
    var title: String? = ""

    @SerializedName("season")
    @Expose
    var season: String? = ""

    @SerializedName("episode")
    @Expose
    var episode: String? = ""

    @SerializedName("duration")
    @Expose
    var duration: Int? = 0

    /**
     * Gson fills this private field by reflection, so the JSON key must stay pause_time.
     */
    @SerializedName("pause_time")
    @Expose
    private var pause_time: Int? = 0

    @SerializedName("is_fav")
    @Expose
    private var is_fav: Boolean? = false

    fun getPauseTime(): Int? {
        return pause_time
    }

    fun setPauseTime(pause_time: Int?) {
        this.pause_time = pause_time
    }

    fun getIsFav(): Boolean? {
        return is_fav
    }

    fun setIsFav(is_fav: Boolean?) {
        this.is_fav = is_fav
    }
}
