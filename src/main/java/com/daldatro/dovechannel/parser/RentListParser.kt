/*
 * Fetches the user's rental list as a JSON array. It reads the itemRentListURL config entry, fills
 * the subscriber, sub-profile and external-partner macros, runs the GET on the IO dispatcher and
 * forwards the array to the callback.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceSubscriberID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * Fetches the rental list on a coroutine.
 */
class RentListParser {

    fun getRentList(myCallback: (JSONArray?) -> Unit) {
        // toString() turns a missing entry into the text "null", so the check below rejects that
        // string rather than a null reference.
        val baseUrl = AppController.getInstance()?.getDmsConfigData("itemRentListURL").toString()
        val userEmail: String? = getUserEmail()
        try {
            // With an empty or null email no request is made and the callback never runs; a null
            // email ends in the catch block.
            if (baseUrl != null && baseUrl != "" && baseUrl != "null" && userEmail != "" && userEmail!!.isNotEmpty()) {
                var newUrl: String? = replaceSubscriberID(baseUrl)
                newUrl = replaceSubProfileMacro(newUrl!!)
                newUrl = replaceExternalPartner(newUrl)
                CoroutineScope(Dispatchers.IO).launch {
                    GetMethodParser.httpGetMethodArray(newUrl.toString()) { jsonArray ->
                        // An empty list is passed on as such, so the caller shows its no-data view
                        myCallback(jsonArray)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
