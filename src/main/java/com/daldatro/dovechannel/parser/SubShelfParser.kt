/*
 * Loads a sub shelf's asset array from a URL the caller supplies. It fills in the device code, a
 * "grid" design type, and the profile and partner macros, then runs the GET on an IO coroutine.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.replaceDesignType
import com.daldatro.dovechannel.utils.replaceDeviceCode
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

class SubShelfParser {
    fun getSubShelfAssets(url: String, myCallback: (JSONArray?) -> Unit) {
        try {
            // An empty URL or the text "null" ends the call without invoking myCallback.
            if (url != "" && url != "null") {
                var subShelfUrl = replaceDeviceCode(url)
                subShelfUrl = replaceDesignType(subShelfUrl, "grid")
                subShelfUrl = replaceSubProfileMacro(subShelfUrl)
                subShelfUrl = replaceExternalPartner(subShelfUrl)
                // The method returns at once, and the array arrives later through myCallback.
                CoroutineScope(Dispatchers.IO).launch {
                    GetMethodParser.httpGetMethodArray(subShelfUrl) { jArray ->
                        myCallback(jArray)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
