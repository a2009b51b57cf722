/*
 * Builds the profile PIN delete URL from the configured template and sends it with a device_code
 * map through DeleteMethodParser.httpDeleteMethodMap, forwarding the JSON reply to callback.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.model.ProfileModel
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.replaceExternalPartner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class DeletePinParser {

    fun callDeletePin(profile: ProfileModel, callback: (JSONObject?) -> Unit){
        // If AppController has no instance or the key has no value, the function returns without
        // calling callback.
        var deleteProfilePinURL:String = AppController.instance?.getDmsConfigData("deleteProfilePinURL") ?: return
        try {
            // An empty value or the literal text null counts as unset; such templates send nothing
            // and never call back.
            if (deleteProfilePinURL != "" && deleteProfilePinURL != "null") {
                // String.replace swaps every occurrence. A null profile.id throws here and lands
                // in the outer catch, so no request or callback follows.
                deleteProfilePinURL = deleteProfilePinURL.replace("__JTV__PROFILE__ID__",profile.id!!)
                deleteProfilePinURL = deleteProfilePinURL.replace("__JTV__PROFILE__RATING__",profile.ageRating.toString())
                deleteProfilePinURL = replaceExternalPartner(deleteProfilePinURL)

                val map = HashMap<String, Any>()
                map["device_code"] = 12

                CoroutineScope(Dispatchers.IO).launch {
                    DeleteMethodParser.httpDeleteMethodMap(deleteProfilePinURL, map) { jsonObject ->
                        try {
                            if (jsonObject != null) {
                                callback(jsonObject)
                            } else {
                                callback(null)
                            }
                        } catch (e: Exception) {
                            callback(null)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
