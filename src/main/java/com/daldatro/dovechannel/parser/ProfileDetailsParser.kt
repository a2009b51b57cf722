/*
 * Builds the profile-details URL from the "profileDetailsURL" config value, fills its macros, and
 * fetches it as a JSON object in a background coroutine. Both methods use the same URL and the
 * same steps. getProfileDetails maps the response to UserAuthenticationModel, while
 * getMultipleProfiles returns the raw JSONObject. Results arrive only through the callback, which
 * is never called when the config value is missing.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.model.UserAuthenticationModel
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.convertJSONObjectToModel
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceSubscriberID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ProfileDetailsParser {
    fun getProfileDetails(myCallback: (UserAuthenticationModel?) -> Unit) {
        // If either AppController or the key gives null, calling toString on it yields the text
        // "null", which the check below treats as a missing value.
        var profileDetailsURL =
            AppController.getInstance()?.getDmsConfigData("profileDetailsURL").toString()
        try {
            // When there is no usable URL the method returns without calling myCallback, so a
            // caller waiting on it gets nothing.
            if (profileDetailsURL == "" || profileDetailsURL == "null" || profileDetailsURL.length <= 0) {
                return
            }
            profileDetailsURL = replaceSubscriberID(profileDetailsURL)
            profileDetailsURL = replaceSubProfileMacro(profileDetailsURL)
            profileDetailsURL = replaceExternalPartner(profileDetailsURL)
            // The fetch runs in a new scope on the IO dispatcher. The surrounding try/catch covers
            // only the synchronous URL building, not exceptions raised inside this coroutine.
            CoroutineScope(Dispatchers.IO).launch {
                GetMethodParser.httpGetMethodObject(profileDetailsURL, { doResult ->
                    myCallback.invoke(
                        if (doResult != null)
                            convertJSONObjectToModel(doResult, UserAuthenticationModel::class.java)
                        else
                            null
                    )
                })
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun getMultipleProfiles(myCallback: (JSONObject?) -> Unit){
        var profileDetailsURL =
            AppController.getInstance()?.getDmsConfigData("profileDetailsURL").toString()
        try {
            if (profileDetailsURL == "" || profileDetailsURL == "null" || profileDetailsURL.length <= 0) {
                return
            }
            profileDetailsURL = replaceSubscriberID(profileDetailsURL)
            profileDetailsURL = replaceSubProfileMacro(profileDetailsURL)
            profileDetailsURL = replaceExternalPartner(profileDetailsURL)
            CoroutineScope(Dispatchers.IO).launch {
                GetMethodParser.httpGetMethodObject(profileDetailsURL, { doResult ->
                    myCallback.invoke(doResult)
                })
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
