/*
 * Holds a user's account details mapped by Gson from JSON: a nested PreferenceModel, lists of
 * ProfileRatingModel and ProfileModel entries, and flat account, subscription and address fields.
 * Keys missing from the JSON leave each property at its initializer, so the nested object and both
 * lists stay null.
 */
package com.daldatro.dovechannel.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserAccountDetailsModel {

    /**
     * Declared as a non-null Int, unlike the other numbers, so it reads as 0 rather than null when
     * the key is absent.
     */
    @SerializedName("max_kid_age")
    @Expose
    var maxKidAge: Int= 0

    @SerializedName("preference")
    @Expose
    var preference: PreferenceModel?= null

    /**
     * This list is null, not empty, until the JSON includes the key, so callers must check for
     * null before iterating.
     */
    @SerializedName("profile_ratings")
    @Expose
    var profileRatings: java.util.ArrayList<ProfileRatingModel>?  = null

    @SerializedName("profiles")
    @Expose
    var profiles: java.util.ArrayList<ProfileModel>? = null

    /**
     * Key matching is case-sensitive, so the JSON's "UId" fills this string while "id" fills the
     * separate numeric id below.
     */
    @SerializedName("UId")
    @Expose
    var uId: String? = ""

    @SerializedName("id")
    @Expose
    var id: Int? = 0

    @SerializedName("username")
    @Expose
    var username: String? = ""

    @SerializedName("uname")
    @Expose
    var uname: String? = ""

    @SerializedName("email")
    @Expose
    var email: String? = ""

    @SerializedName("createDate")
    @Expose
    var createDate: String? = ""

    @SerializedName("fname")
    @Expose
    var fname: String? = ""

    @SerializedName("lname")
    @Expose
    var lname: String? = ""

    @SerializedName("reg_device")
    @Expose
    var regDevice: String? = ""

    @SerializedName("status")
    @Expose
    var status: String? = ""

    /**
     * This is a nullable Boolean: an explicit JSON null is stored here as null, so test it with ==
     * true.
     */
    @SerializedName("is_blocked")
    @Expose
    var isBlocked: Boolean? = false

    @SerializedName("recurly_id")
    @Expose
    var recurlyId: String? = ""

    @SerializedName("likelive_id")
    @Expose
    var likeliveId: String? = ""

    @SerializedName("sub_device")
    @Expose
    var subDevice: String? = ""

    @SerializedName("sub_time")
    @Expose
    var subTime: String? = ""

    @SerializedName("reg_time")
    @Expose
    var regTime: String? = ""

    @SerializedName("street")
    @Expose
    var street: String? = ""

    @SerializedName("city")
    @Expose
    var city: String? = ""

    @SerializedName("state")
    @Expose
    var state: String? = ""

    @SerializedName("country")
    @Expose
    var country: String? = ""

    @SerializedName("zip")
    @Expose
    var zip: String? = ""

}
