/*
 * Describes one channel entry parsed by Gson. Each field is a nullable String tied to its JSON
 * key, and because the class has a no-argument constructor, a key missing from the JSON leaves the
 * empty-string default.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChannelList {
    @SerializedName("id")
    @Expose
    var id: String? = ""

    @SerializedName("uid")
    @Expose
    var uid: String? = ""

    @SerializedName("cust")
    @Expose
    var cust: String? = ""


    @SerializedName("name")
    @Expose
    var name: String? = ""


    @SerializedName("uname")
    @Expose
    var uname: String? = ""

    @SerializedName("logo_url")
    @Expose
    var logoUrl: String? = ""

    @SerializedName("nav_url")
    @Expose
    var navUrl: String? = ""
}
