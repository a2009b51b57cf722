/*
 * Holds two subscription calls that read their endpoint from the app controller's config, fill in
 * macros and run the request on an IO coroutine. getUserPlanDetails fetches the plan status,
 * writes the plan into the user saved in shared preferences, then pushes that user to the app
 * controller. subscriptionParse posts a subscription token and reports success as a Boolean. Both
 * methods return at once and report later through myCallback, and neither calls back when its URL
 * check fails.
 */
package com.daldatro.dovechannel.parser

import android.content.Context
import com.daldatro.dovechannel.model.SubscriptionDetailsModel
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.SharedPreferencesUtil
import com.daldatro.dovechannel.utils.convertJSONObjectToModel
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.replaceDeviceNumber
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceExternalUserToken
import com.daldatro.dovechannel.utils.replaceJTVStoreType
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceSubscriberID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubscriptionParser {
    fun getUserPlanDetails(context: Context, myCallback: (Boolean) -> Unit) {
        val appController = AppController.getInstance()
        // Calling toString on a null result yields the text "null", so a missing controller or
        // config entry is caught by the check below.
        var planStatusURL = appController?.getDmsConfigData("planStatusURL").toString()
        try {
            if (planStatusURL != "" && planStatusURL != "null") {
                planStatusURL = replaceDeviceNumber(planStatusURL)
                planStatusURL = replaceSubscriberID(planStatusURL)
                planStatusURL = replaceSubProfileMacro(planStatusURL)
                planStatusURL = replaceExternalUserToken(planStatusURL)
                CoroutineScope(Dispatchers.IO).launch {
                    // myCallback(true) runs for every answer, including a null one, so the Boolean
                    // only tells that the request finished.
                    GetMethodParser.httpGetMethodExternalUserObject(planStatusURL) { jObj ->
                        // Store the current plan on the saved user and push it to the app controller
                        if (jObj != null && jObj.has("code")) {
                            val subscriptionObj =
                                convertJSONObjectToModel(jObj, SubscriptionDetailsModel::class.java)
                            // The plan is saved and pushed only when a user is already stored; no
                            // new user record is created here. An answer without a plan (a failure)
                            // keeps the stored one.
                            val user = SharedPreferencesUtil().getUser(context)
                            subscriptionObj.plan?.let { user?.put("plan", it) }
                            if (user != null) {
                                SharedPreferencesUtil().setUser(user, context)
                            }
                            if (user != null) {
                                AppController.getInstance()?.pushUserData(user)
                            }
                        }
                        myCallback(true)
                    }
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown while building the URL or launching land here, because code
            // in the coroutine runs after this block has exited.
            e.printStackTrace()
        }
    }

    fun subscriptionParse(param: String, myCallback: (Boolean) -> Unit) {
        val appController = AppController.getInstance()
        var subscriptionURL = appController?.getDmsConfigData("subscriptionAPI").toString()
        val userEmail = getUserEmail()
        try {
            // The call needs both a configured URL and a non-empty user email; otherwise it
            // returns without calling myCallback.
            if (subscriptionURL != null
                    && subscriptionURL != ""
                    && subscriptionURL != "null"
                    && userEmail != ""
                    && userEmail.length > 0) {
                subscriptionURL = replaceJTVStoreType(subscriptionURL)
                subscriptionURL = replaceSubscriberID(subscriptionURL)
                subscriptionURL = replaceSubProfileMacro(subscriptionURL)
                subscriptionURL = replaceExternalPartner(subscriptionURL)
                // The body carries only the token passed in as param, under the key subToken.
                val map = HashMap<String, Any>()
                map.put("subToken", param)
                CoroutineScope(Dispatchers.IO).launch {
                    PostMethodParser.httpPostObject(subscriptionURL, map) { jObj ->
                        myCallback(
                            jObj != null && jObj.has("result") && jObj.getString("result") == "success"
                                    && jObj!!.has("status")
                                    && jObj!!.getString("status") == "success"
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
