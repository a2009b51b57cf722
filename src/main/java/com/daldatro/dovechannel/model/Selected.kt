/*
 * Maps a watched item's id, title, season, episode, timing and favourite flag to and from JSON
 * through Gson, with is_fav reached via getIsFav and setIsFav.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class  Selected{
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
     * Copied from duration at construction, while duration is still 0. Gson sets both fields
     * later, so {"duration":120} alone leaves pauseTime at 0.
     */
    @Expose
    @SerializedName("pause_time")
    var pauseTime: Int? = duration

    @Expose
    @SerializedName("is_fav")
    private var isFav: Boolean? = false

    fun getIsFav(): Boolean? {
        return isFav
    }

    fun setIsFav(isFav: Boolean?) {
        this.isFav = isFav
    }
}
