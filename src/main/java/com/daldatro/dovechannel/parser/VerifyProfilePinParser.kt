/*
 * Checks a profile PIN against a configured endpoint. The verify URL from DMS config gets the
 * profile id, age rating and external partner substituted, the PIN is posted on an IO coroutine,
 * and the raw JSON reply goes to the callback.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.model.ProfileModel
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.replaceExternalPartner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class VerifyProfilePinParser {
    fun verifyPin(profileModel: ProfileModel, pin: String, myCallback: (JSONObject?) -> Unit) {
        var verifyProfilePinURL =
            AppController.getInstance()?.getDmsConfigData("verifyProfilePinURL").toString()
        // Only an empty URL stops the request, and in that case the callback is never invoked.
        if (verifyProfilePinURL != "") {
            var profileID = ""
            // The profile id must be non-null here, and an empty id leaves the id macro replaced
            // with an empty string.
            if (profileModel.id?.length!! > 0) {
                profileID = profileModel.id.toString()
            }
            var rating = profileModel.ageRating.toString()
            verifyProfilePinURL = verifyProfilePinURL.replace("__JTV__PROFILE__ID__", profileID)
                .replace("__JTV__PROFILE__RATING__", rating)
            verifyProfilePinURL = replaceExternalPartner(verifyProfilePinURL)
            val body = HashMap<String, Any>()
            body["pin"] = pin
            CoroutineScope(Dispatchers.IO).launch {
                PostMethodParser.httpPostObject(verifyProfilePinURL, body) { response: JSONObject? ->
                    if (response!!.has("result")) {
                        val result = response.getString("result")
                        if (result.equals("failure")){
                            myCallback.invoke(response)
                        }else{
                            myCallback.invoke(response)
                        }
                    } else {
                        myCallback.invoke(response)
                    }
                }
            }
        }
    }
}
