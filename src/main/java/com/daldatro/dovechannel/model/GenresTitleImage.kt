/*
 * Holds a title image's URL, width, height, file uid and key color as read by Gson. Width and
 * height are non-null Ints that stay 0 when the keys are absent. It is Serializable, so it can
 * travel inside a serialized GenresResponseModel.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GenresTitleImage : java.io.Serializable {

    @SerializedName("url")
    @Expose
    var url: String? = ""

    @SerializedName("width")
    @Expose
    var width: Int = 0

    @SerializedName("height")
    @Expose
    var height: Int = 0

    @SerializedName("file_uid")
    @Expose
    private var file_uid: String? = ""

    @SerializedName("key_color")
    @Expose
    private var key_color: String? = ""

    fun getFileUid(): String? {
        return file_uid
    }

    fun setFileUid(file_uid: String?) {
        this.file_uid = file_uid
    }

    fun getKeyColor(): String? {
        return key_color
    }

    fun setKeyColor(key_color: String?) {
        this.key_color = key_color
    }

}
