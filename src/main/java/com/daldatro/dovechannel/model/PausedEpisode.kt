/*
 * Describes a paused episode by its duration, season, episode number and pause time. All four are
 * nullable integers that start at zero when their JSON keys are absent.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PausedEpisode {

    @SerializedName("duration")
    @Expose
    var duration: Int? = 0

    @SerializedName("season")
    @Expose
    var season: Int? = 0

    @SerializedName("episode")
    @Expose
    var episode: Int? = 0

    @SerializedName("pause_time")
    @Expose
    var pauseTime: Int? = 0


}
