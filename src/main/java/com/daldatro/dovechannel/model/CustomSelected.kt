/*
 * Maps one selected_list entry of a grid item, identified by id with a season and an episode.
 * Title, duration, pause time and the favourite flag are private and have no accessor here. Season
 * and episode also get _custom get and set functions.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CustomSelected {
    @SerializedName("id")
    @Expose
    var id: String? = ""

    @SerializedName("title")
    @Expose
    private val title: String = ""

    @SerializedName("season")
    @Expose
    var season: String? = ""

    @SerializedName("episode")
    @Expose
    var episode: String? = ""

    @SerializedName("duration")
    @Expose
    private val duration: Int? = 0

    /**
     * Initialized from duration's initial 0, which is declared above. A pause_time key in the JSON
     * replaces it.
     */
    @SerializedName("pause_time")
    @Expose
    private val pauseTime: Int? = duration

    @SerializedName("is_fav")
    @Expose
    private val isFav: Boolean? = false

    /**
     * The _custom suffix keeps its JVM name apart from the getEpisode getter that Kotlin generates
     * for the episode property.
     */
    fun getEpisode_custom(): String? {
        return episode
    }

    fun setEpisode_custom(episode: String?) {
        this.episode = episode
    }

    fun getSeason_custom(): String? {
        return season
    }

    fun setSeason_custom(season: String?) {
        this.season = season
    }
}
