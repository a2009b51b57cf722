/*
 * Holds an image's height, url and width as Gson reads them from JSON; each field stays null when
 * its key is absent.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class title_image_tab {
    @Expose
    @SerializedName("height")
    val height: Int? = null
    @Expose
    @SerializedName("url")
    val url: String? = null
    @Expose
    @SerializedName("width")
    val width: Int? = null

}
