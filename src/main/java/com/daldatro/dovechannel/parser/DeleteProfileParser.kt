/*
 * Deletes a sub-profile by filling the deleteSubProfileURL template with the profile's id and age
 * rating, then sending it via DeleteMethodParser.httpDeleteMethodObject.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.model.ProfileModel
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.replaceExternalPartner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class DeleteProfileParser {
    fun callDeleteProfile(profile: ProfileModel, callback: (JSONObject?) -> Unit){
        // A missing AppController instance or config value returns silently with no callback.
        var deleteProfileURL:String = AppController.instance?.getDmsConfigData("deleteSubProfileURL") ?: return
        try {
            if (deleteProfileURL != "" && deleteProfileURL != "null") {
                // For example, a template ending in __JTV__PROFILE__ID__ with id p1 ends in p1. A
                // null id throws into the catch and skips the request.
                deleteProfileURL = deleteProfileURL.replace("__JTV__PROFILE__ID__",profile.id!!)
                deleteProfileURL = deleteProfileURL.replace("__JTV__PROFILE__RATING__",profile.ageRating.toString())
                deleteProfileURL = replaceExternalPartner(deleteProfileURL)

                CoroutineScope(Dispatchers.IO).launch {
                    // httpDeleteMethodObject may pass null for an empty or unparseable body, and
                    // that null is forwarded as is.
                    DeleteMethodParser.httpDeleteMethodObject(deleteProfileURL) { jsonObject ->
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
