/*
 * Fetches the channel list from the configured URL on an IO coroutine and passes its "list" array
 * to the caller's callback.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.replaceExternalPartner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class ChannelListParser {

    fun getChannelList(myCallback: (JSONArray?) -> Unit) {

        var url = AppController.getInstance()?.getDmsConfigData("channelListURL").toString()

        try {
            if (url != "" && url != "null") {

                // Only the external-partner helper is applied here, while the other parsers also
                // apply subscriber or profile helpers.
                val mURL = replaceExternalPartner(url)

                CoroutineScope(Dispatchers.IO).launch {
                    GetMethodParser.httpGetMethodObject(mURL) { value ->
                        handleResponse(myCallback, value)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun handleResponse(myCallback: (JSONArray?) -> Unit, jsonMainObject: JSONObject?) {

        // Once a response is handled the callback always fires, with the array or with null when
        // the object is null or has no "list" key.
        if (jsonMainObject != null && jsonMainObject.has("list")) {
            myCallback.invoke(jsonMainObject.getJSONArray("list"))
        } else {
            myCallback.invoke(null)
        }
    }
}
