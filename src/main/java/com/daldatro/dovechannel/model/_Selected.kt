/*
 * Gson model for one selected item; strings default to empty and ints to 0 when keys are missing,
 * and the JSON key pause_time fills the pauseTime property.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class _Selected {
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

    @SerializedName("pause_time")
    @Expose
    var pauseTime: Int? = 0

    @SerializedName("thumbnail")
    @Expose
    var thumbnail: String? = ""
}
