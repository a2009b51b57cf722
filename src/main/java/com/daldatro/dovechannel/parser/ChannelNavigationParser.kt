/*
 * Requests a caller-supplied navigation URL after running it through the profile, subscriber and
 * external-partner helpers, and hands the raw JSON object to the callback.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceSubscriberID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ChannelNavigationParser {

    fun callChannelNavigationParser(url: String, callback: (JSONObject?) -> Unit) {

        try {
            // An empty or "null" url skips the request entirely, so callback is never invoked in
            // that case.
            if (url != "" && url != "null") {

                val mURL =
                    replaceExternalPartner(replaceSubscriberID(replaceSubProfileMacro(url)))

                CoroutineScope(Dispatchers.IO).launch {
                    GetMethodParser.httpGetMethodObject(mURL) { value ->
                        handleResponse(callback, value)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun handleResponse(callback: (JSONObject?) -> Unit, jsonMainObject: JSONObject?) {

        // The object is forwarded unchanged, null included.
        callback.invoke(jsonMainObject)
    }
}
