/*
 * Reads the personalNavigationURL entry from the app config, applies three macro rewrites and
 * fetches it with a GET on an IO-dispatcher coroutine, handing the parsed JSON result to the
 * caller's callback. The callback is only reached through GetMethodParser, so when the configured
 * URL is empty or absent nothing is ever called back.
 */
package com.daldatro.dovechannel.parser

import android.util.Log
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceSubscriberID
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PersonalNavigationParser {
    fun callPersonalNavigation(myCallback: (JSONObject?) -> Unit) {
        // The safe call plus toString() turns a missing AppController instance or missing config
        // value into the text "null", which the check below screens out along with an empty
        // string.
        var personalNavigationURL =
            AppController.getInstance()?.getDmsConfigData("personalNavigationURL").toString()
        try {
            if (personalNavigationURL != "" && personalNavigationURL != "null") {
                personalNavigationURL = personalNavigationURL.replaceSubscriberID()
                personalNavigationURL = personalNavigationURL.replaceSubProfileMacro()
                personalNavigationURL = personalNavigationURL.replaceExternalPartner()
                CoroutineScope(Dispatchers.IO).launch {
                    Log.e("PersonalNavigation", "callPersonalNavigation: $personalNavigationURL")
                    GetMethodParser.httpGetMethodObject(personalNavigationURL) { response ->
                        Log.e("PersonalNavigation", "callPersonalNavigation: $response")
                        try {
                            // Exceptions thrown by the caller's callback are caught here, so they
                            // do not escape the response handler.
                            myCallback.invoke(response)
                        } catch (_: Exception) {
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
