/*
 * Maps one image record from JSON through Gson, keying each field by its SerializedName. When a
 * key is missing, strings default to empty and numbers to zero.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ImageModel {
    @Expose
    @SerializedName("id")
    var id: String? = ""

    @Expose
    @SerializedName("name")
    var name: String? = ""

    @Expose
    @SerializedName("type")
    var type: String? = ""

    @Expose
    @SerializedName("gender")
    var gender: String? = ""

    @Expose
    @SerializedName("age_rating")
    var ageRating: Int? = 0

    @Expose
    @SerializedName("img_url")
    var imgUrl: String? = ""

    /**
     * Long rather than Int, so values above the Int range still fit, as with lastModified.
     */
    @Expose
    @SerializedName("creation_date")
    var creationDate: Long? = 0

    @Expose
    @SerializedName("last_modified")
    var lastModified: Long? = 0

}
