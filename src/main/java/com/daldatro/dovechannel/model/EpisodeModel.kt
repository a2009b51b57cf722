/*
 * Pairs a season number with its episodes, and the list stays null when the key is absent.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EpisodeModel {
    @SerializedName("episodes")
    @Expose
    var episodes: List<Episode>?=null

    @SerializedName("season")
    @Expose
    var season: Int? = 0
}
