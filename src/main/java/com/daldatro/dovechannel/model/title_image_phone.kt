/*
 * Gson model of a phone title image's url and size; private setters leave Gson's reflection to
 * fill them, and absent keys stay null.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class title_image_phone {
    @SerializedName("height")
    @Expose
    var height: Int? = null
        private set

    @SerializedName("url")
    @Expose
    var url: String? = null
        private set

    @SerializedName("width")
    @Expose
    var width: Int? = null
        private set
}
