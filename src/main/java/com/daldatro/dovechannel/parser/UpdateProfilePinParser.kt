/*
 * Changes a sub profile's PIN. It builds the update URL from config by putting the profile's id
 * and age rating in place of their placeholders, then posts the new PIN on an IO coroutine and
 * passes the raw JSON answer to myCallback.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.model.ProfileModel
import com.daldatro.dovechannel.model.UpdateSubProfileModel
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.replaceExternalPartner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class UpdateProfilePinParser {
    fun updateProfilePin(
        profileModel: ProfileModel,
        editSubProfileModel: UpdateSubProfileModel,
        myCallback: (JSONObject?) -> Unit
    ) {
        val appController = AppController.getInstance()
        var updatePinURL = appController?.getDmsConfigData("updatePinURL").toString()
        try {
            if (updatePinURL != ""
                    && updatePinURL != "null"
                    && updatePinURL.length > 0) {
                // A null profile id makes !! throw here, which the catch below reports, and
                // myCallback is then never called. A null age rating becomes the text "null".
                updatePinURL =
                    updatePinURL.replace("__JTV__PROFILE__ID__", profileModel.id!!)
                        .replace("__JTV__PROFILE__RATING__", profileModel.ageRating.toString())
                updatePinURL = replaceExternalPartner(updatePinURL)
                val map = HashMap<String, Any>()
                // The new PIN is the only field in the request body.
                map.put("pin", editSubProfileModel.newPin)
                CoroutineScope(Dispatchers.IO).launch {
                    PostMethodParser.httpPostObject(updatePinURL, map) { jObj ->
                        myCallback(jObj)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
