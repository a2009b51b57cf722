/*
 * Gson model for a response envelope: a numeric code, status and message, a list of results, and
 * app-version update data that stays null unless its key is present.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class DmsResponseModel {
    @SerializedName("code")
    @Expose
    var code: Int? = 0

    @SerializedName("status")
    @Expose
    var status: String? = ""

    @SerializedName("message")
    @Expose
    var message: String? = ""

    @SerializedName("result")
    @Expose
    var result: ArrayList<Result> = ArrayList()

    @SerializedName("app_version_update")
    @Expose
    @get:JvmName("getAppVersionUpdate")
    @set:JvmName("setAppVersionUpdate")
    var app_version_update: AppVersion? = null

}
