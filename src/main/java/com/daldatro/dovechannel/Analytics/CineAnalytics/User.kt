/*
 * Gathers the identity of the signed-in user and the active profile for analytics in shared
 * fields. config reads the email, the plan status and AppController's profile data, and keeps the
 * initial values where nothing is set. payload writes the five fields to a new JSONObject.
 */
package com.daldatro.dovechannel.Analytics.CineAnalytics

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.getUserPlanStatus
import org.json.JSONException
import org.json.JSONObject

object User {
    private var user_id = "NO_SUB"
    private var userPlan: String = ""
    private var user_category = ""
    private var profile_id = "NO_SUB"
    private var profile_age_rating = "NO_SUB"
    private var profile_name = ""

    fun config(){
        // user_id changes only when the email is non-empty; otherwise it keeps its previous value,
        // including one set by an earlier call.
        if(getUserEmail() != ""){
            user_id = getUserEmail()
        }

        userPlan= getUserPlanStatus()
        // "FREE" maps to FREE, "PLAN_A" to PAID, and any other plan value to REGISTERED.
        if(userPlan == "FREE") {
            user_category = AnalyticsConfig.SubscriberType.FREE
        }else if(userPlan == "PLAN_A"){
            user_category = AnalyticsConfig.SubscriberType.PAID
        } else {
            user_category = AnalyticsConfig.SubscriberType.REGISTERED
        }

        // The profile id and rating are used only when multiProfileFeature is on; an empty id or a
        // rating of 0 keeps the previous value, and a rating of 13 is stored as "13".
        if(AppController.getInstance()!!.multiProfileFeature && AppController.getInstance()!!.profileId.length > 0){
            profile_id = AppController.getInstance()!!.profileId
        }
        if(AppController.getInstance()!!.multiProfileFeature && AppController.getInstance()!!.profileRating !=0){
            profile_age_rating = AppController.getInstance()!!.profileRating.toString()
        }
        if(AppController.getInstance()?.getUserData("fname") != null){
            // The name is set only when the user data for "fname" is non-null, stored through
            // toString().
            profile_name = AppController.getInstance()?.getUserData("fname").toString()
        }
    }

    @get:Throws(JSONException::class)
    val payload: JSONObject get() {
        val payLoad = JSONObject()
        payLoad.put("user_id", user_id)
        payLoad.put("user_category", user_category)
        payLoad.put("profile_id", profile_id)
        payLoad.put("profile_age_rating", profile_age_rating)
        payLoad.put("profile_name", profile_name)
        return payLoad
    }
}
