/*
 * Loads the home navigation JSON object from the configured homeNavigationURL and passes it
 * straight to the callback. Before that, its sub-profile, subscriber-ID and external-partner
 * macros are substituted. The finished URL is logged at error level, then the GET is started from
 * a fresh IO-dispatcher coroutine.
 */
package com.daldatro.dovechannel.parser

import android.util.Log
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceSubscriberID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class HomeNavigationParser {
    fun callHomeNavigation(callback: (JSONObject?) -> Unit) {
        var homeNavigationURL: String? = AppController.getInstance()?.getDmsConfigData("homeNavigationURL")
        try {
            // A missing, empty or literal "null" config value skips the request, so the callback
            // is never called.
            if (homeNavigationURL != null && homeNavigationURL!= "" && homeNavigationURL!= "null") {
                homeNavigationURL = homeNavigationURL.replaceSubProfileMacro()
                homeNavigationURL = homeNavigationURL.replaceSubscriberID()
                homeNavigationURL= homeNavigationURL.replaceExternalPartner()
                Log.e("homeNavigationURL-----",homeNavigationURL)
                CoroutineScope(Dispatchers.IO).launch {
                    // The outer try only covers code that runs before launch. An exception thrown
                    // by httpGetMethodObject inside the coroutine is caught here instead and
                    // becomes a null callback.
                    try {
                        GetMethodParser.httpGetMethodObject(homeNavigationURL) { jsonObjResponse ->
                            callback.invoke(jsonObjResponse)
                        }
                    }
                    catch (e:Exception){
                        e.printStackTrace()
                        // report the failure on the main thread
                        withContext(Dispatchers.Main){
                            callback.invoke(null)
                        }
                    }
                }
            }
        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }
}
