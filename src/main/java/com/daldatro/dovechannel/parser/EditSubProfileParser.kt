/*
 * Sends an edited sub-profile to the server and hands back the raw JSON reply. The endpoint comes
 * from the stored config under editSubProfileURL. The profile id and rating are substituted into
 * it, the edit model's fields go into the POST body, and the request runs on an IO coroutine.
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

class EditSubProfileParser {

    fun updateSubProfileData(
        profileModel: ProfileModel,
        editSubProfileModel: UpdateSubProfileModel, myCallback: (JSONObject) -> Unit
    ) {

        // Calling toString on a missing config value yields the text "null", which the check below
        // treats like an empty URL, and in that case the callback never runs.
        val updateSubProfileUrl =
            AppController.instance?.getDmsConfigData("editSubProfileURL").toString()

        try {

            if (updateSubProfileUrl != "" && updateSubProfileUrl != "null" && updateSubProfileUrl.isNotEmpty()) {
                // id must be non-null or the force-unwrap throws inside the try and the
                // request is silently skipped.
                val indexUrl = updateSubProfileUrl.replace(
                    "__JTV__PROFILE__ID__",
                    profileModel.id!!
                ).replace(
                    "__JTV__PROFILE__RATING__",
                    profileModel.ageRating.toString()
                ).replaceExternalPartner()
                // Every field is put in the map, so the server sees every key.
                val params = HashMap<String, Any>()
                params["profName"] = editSubProfileModel.profName
                params["autoPlay"] = editSubProfileModel.autoPlay
                params["imageUrl"] = editSubProfileModel.imageUrl
                params["isChild"] = editSubProfileModel.isChild
                params["ageRating"] = editSubProfileModel.ageRating

                CoroutineScope(Dispatchers.IO).launch {
                    // This block runs later inside the coroutine, so the surrounding try does not
                    // cover anything thrown here.
                    PostMethodParser.httpPostObject(indexUrl, params) {
                        onUpdateResponse(myCallback, it!!)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Forwards the reply unchanged, whatever it reports.
     */
    private fun onUpdateResponse(myCallback: (JSONObject) -> Unit, response: JSONObject) {
        val code: Boolean = response["code"] == 0

        myCallback(response)
    }
}
