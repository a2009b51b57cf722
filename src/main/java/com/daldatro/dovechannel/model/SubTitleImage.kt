/*
 * Holds a title image nested in SubShelfModel, with each field bound by Gson to its JSON key.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubTitleImage {
    @Expose
    @SerializedName("url")
    var url: String? = ""

    @Expose
    @SerializedName("file_uid")
    var fileUid: String? = ""

    @Expose
    @SerializedName("width")
    var width: Int? = 0

    @Expose
    @SerializedName("height")
    var height: Int? = 0

    @Expose
    @SerializedName("key_color")
    var keyColor: String? = ""

    /**
     * Typed Any, so Gson keeps whatever JSON type arrives: a Boolean, a Double for any number, a
     * String, a map or a list. Readers must type-check it, and the empty-string default stays when
     * the key is absent.
     */
    @Expose
    @SerializedName("has_transparency")
    var hasTransparency: Any? = ""

    @Expose
    @SerializedName("has_alpha")
    var hasAlpha: Any? = ""

    @Expose
    @SerializedName("aspect_r")
    var aspectR: Double? = 0.0

    @Expose
    @SerializedName("channel")
    var channel: String? = ""
}
