/*
 * Describes a title image that Gson decodes from the height, width, url, file_uid and key_color
 * keys, with a getter and setter for each.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AssetTitleImage {
    /**
     * height and width are non-null Int and default to 0, so getHeight and getWidth return 0
     * rather than null when the keys are absent, unlike url, file_uid and key_color, which are
     * nullable.
     */
    @SerializedName("height")
    @Expose
    private var height: Int = 0

    @SerializedName("width")
    @Expose
    private var width: Int = 0

    @SerializedName("url")
    @Expose
    private var url: String? = ""

    @SerializedName("file_uid")
    @Expose
    private var file_uid: String? = ""

    @SerializedName("key_color")
    @Expose
    private var key_color: String? = ""

    fun getFileUid(): String? {
        return file_uid
    }

    fun getHeight(): Int {
        return height
    }

    fun getKeyColor(): String? {
        return key_color
    }

    fun getUrl(): String? {
        return url
    }

    fun getWidth(): Int {
        return width
    }

    fun setFileUid(file_uid: String?) {
        this.file_uid = file_uid
    }

    fun setHeight(height: Int) {
        this.height = height
    }

    fun setKeyColor(key_color: String?) {
        this.key_color = key_color
    }

    fun setUrl(url: String?) {
        this.url = url
    }

    fun setWidth(width: Int) {
        this.width = width
    }
}
