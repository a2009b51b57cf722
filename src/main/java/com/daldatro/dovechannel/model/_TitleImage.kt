/*
 * Gson model for title image metadata such as url, size, colours and aspect ratio.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class _TitleImage {
    @SerializedName("url")
    @Expose
    var url: String? = ""

    @SerializedName("file_uid")
    @Expose
    var fileUid: String? = ""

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
     * Declared Any? so Gson keeps the JSON type as sent: true becomes a Boolean, 1 becomes the
     * Double 1.0, and "yes" stays a String, so callers must check the type.
     */
    @SerializedName("has_transparency")
    @Expose
    var hasTransparency: Any? = ""

    @SerializedName("has_alpha")
    @Expose
    var hasAlpha: Any? = ""

    @SerializedName("aspect_r")
    @Expose
    var aspectR: Double? = 0.0

    @SerializedName("channel")
    @Expose
    var channel: String? = ""
}
