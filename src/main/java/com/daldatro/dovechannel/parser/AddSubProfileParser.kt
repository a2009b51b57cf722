/*
 * Creates a sub profile by posting a profile name and child flag to a configured endpoint, then
 * hands the JSON reply to a callback. The config URL gets its sub-UID and partner macros filled,
 * and the request runs in a coroutine on Dispatchers.IO, so addUserProfile returns before any
 * reply arrives.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class AddSubProfileParser {
    fun addUserProfile(
        user: JSONObject,
        profileName: String,
        isChildProfile: Boolean,
        myCallback: (JSONObject?) -> Unit,
    ) {
        // When AppController is null, toString() turns the null result into the text "null", which
        // the check below treats like a missing entry; then nothing is sent and myCallback is
        // never called.
        var url = AppController.getInstance()?.getDmsConfigData("addSubProfileURL").toString()
        if (url != "" && url != "null") {
            // If user has no "UId" key, the sub-UID macro is filled with a fixed placeholder token
            // instead of a real ID.
            url = if (user.has("UId")) {
                replaceSubUID(url, user.get("UId").toString())
            } else {
                replaceSubUID(url, "__JTV__SUB__UID__")
            }
            url = replaceExternalPartner(url)
            val parameters = hashMapOf<String, Any>()
            parameters["profName"] = profileName
            parameters["isChild"] = isChildProfile
            CoroutineScope(Dispatchers.IO).launch {
                PostMethodParser.httpPostObject(
                    url,
                    parameters,
                ) { response ->
                    // the "result" status is read, but the response is passed on either way
                    if (response!!.has("result")) {
                        if (response!!.getString("result") == "failure") {
                        } else {
                        }
                    }
                    myCallback.invoke(response)
                }
            }
        }
    }
}
