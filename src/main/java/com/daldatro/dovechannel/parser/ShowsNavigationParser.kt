/*
 * Fetches the shows navigation JSON object. It reads the showsNavigationURL entry from the app
 * controller's config, fills in its macros, then runs the GET on an IO coroutine and passes the
 * result straight to the caller's callback.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceSubscriberID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ShowsNavigationParser {
    fun callShowsNavigation(callback: (JSONObject?) -> Unit) {
        val appController = AppController.getInstance()
        var showsNavigationURL = appController?.getDmsConfigData("showsNavigationURL")
        // No callback is made when the config entry is missing or empty, or when it holds the text
        // "null".
        if (showsNavigationURL != null) {
            try {
                if (showsNavigationURL != "" && showsNavigationURL != "null") {
                    showsNavigationURL = replaceSubProfileMacro(showsNavigationURL)
                    showsNavigationURL = replaceSubscriberID(showsNavigationURL)
                    showsNavigationURL = replaceExternalPartner(showsNavigationURL)
                    // The try covers only the URL building and the launch, so failures inside the
                    // coroutine are not caught here.
                    CoroutineScope(Dispatchers.IO).launch {
                        GetMethodParser.httpGetMethodObject(showsNavigationURL) { jObj ->
                            callback(jObj)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
