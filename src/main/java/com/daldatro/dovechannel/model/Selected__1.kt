/*
 * Describes an entry with id, title, season, episode, duration, pause time and thumbnail. All its
 * fields are private vals with no accessors, so only reflection, such as Gson's, can fill or read
 * them.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class  Selected__1{

    @Expose
    @SerializedName("id")
    private val id: String = ""
    @Expose
    @SerializedName("title")
    private val title: String = ""
    @Expose
    @SerializedName("season")
    private val season: String = ""
    @Expose
    @SerializedName("episode")
    private val episode: String = ""
    @Expose
    @SerializedName("duration")
    private val duration: Int? = 0
    /**
     * Takes duration's value of 0 at construction and does not track it afterwards.
     */
    @Expose
    @SerializedName("pause_time")
    private val pauseTime: Int? = duration
    @Expose
    @SerializedName("thumbnail")
    private val thumbnail: String = ""
}
