/*
 * Holds one image's metadata as parsed by Gson: each property is filled from the JSON key named in
 * its annotation. Keys missing from the JSON leave the empty-string or zero default.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TitleImages {
    @SerializedName("url")
    @Expose
    var url: String? = ""

    @SerializedName("file_uid")
    @Expose
    var fileUid:String?=""

    @SerializedName("width")
    @Expose
    var width: Int? = 0

    @SerializedName("height")
    @Expose
    var height: Int? = 0

    @SerializedName("key_color")
    @Expose
    var keyColor: String? = ""

    /**
     * The transparency and alpha flags are kept as text rather than Boolean, so callers compare
     * string values.
     */
    @SerializedName("has_transparency")
    @Expose
    var hasTransparency: String?=""

    @SerializedName("has_alpha")
    @Expose
    var hasAlpha: String?=""

    /**
     * This property keeps the raw JSON key name aspect_r, and stays 0.0f when that key is absent.
     */
    @SerializedName("aspect_r")
    @Expose
    var aspect_r: Float? = 0.0f


    @SerializedName("channel")
    @Expose
    var channel:String?=""
}
