/*
 * Filled by Gson; list stays null when absent, so callers must handle null, while name defaults to
 * empty.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One avatar group of the profile image list: a group name and its images. Fields stay at their
 * defaults when keys are missing.
 */
class ProfileImageModel {
    @Expose
    @SerializedName("name")
    var name: String? = ""

    @Expose
    @SerializedName("list")
    var list: ArrayList<ImageModel>? = null
}
