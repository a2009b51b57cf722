/*
 * Fetches the continue-watching asset list. It fills the sub-profile and external-partner macros
 * in the URL, runs a GET on an IO-dispatcher coroutine in a fresh scope, and hands the raw
 * JSONArray, or null, to the callback unchanged.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

class ContinueWatchListParser {

    fun getContinueWatchListAssets(url: String, myCallback: (JSONArray?) -> Unit) {

        try {

            // An empty URL or the string "null" returns here without ever invoking the callback.
            if (url == "" || url == "null") {
                return
            }
            var replacedUrl = url
            replacedUrl = replaceSubProfileMacro(replacedUrl)
            replacedUrl = replaceExternalPartner(replacedUrl)

            CoroutineScope(Dispatchers.IO).launch {

                GetMethodParser.httpGetMethodArray(replacedUrl) {
                    myCallback.invoke(it)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
