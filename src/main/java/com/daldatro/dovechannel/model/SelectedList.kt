/*
 * Holds id, title, season, episode, duration, pause time and favourite keys for Gson, keeping
 * pause_time and is_fav private behind get/set pairs.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class  SelectedList {
    @Expose
    @SerializedName("id")
    var id: String = ""

    @Expose
    @SerializedName("title")
    var title: String = ""


    @Expose
    @SerializedName("season")
    var season: String = ""
    @Expose
    @SerializedName("episode")
    var episode: String = ""

    @Expose
    @SerializedName("duration")
    var duration: Int? = 0

    /**
     * Initialised from duration while that is still 0. It stays 0 unless the payload carries
     * pause_time, whatever duration the payload sends.
     */
    @Expose
    @SerializedName("pause_time")
    private var pause_time: Int? = duration

    @Expose
    @SerializedName("is_fav")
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
