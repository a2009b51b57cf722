/*
 * Looks up the episode list for one asset and reports it as a JSON array, or null when there is
 * nothing to show. The URL template under the config key getEpisodesUrl gets its sub-profile,
 * asset, subscriber and partner placeholders filled, and then a GET runs on an IO coroutine.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.replaceAssetID
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceSubscriberID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

class EpisodeDetailsParser {
    fun getEpisodeList(asset_id: String, myCallback: (JSONArray?) -> Unit) {

        val episodeUrl = AppController.instance?.getDmsConfigData("getEpisodesUrl").toString()
        val subProfileUrl = episodeUrl.replaceSubProfileMacro()

        if (subProfileUrl != null) {
            try {

                // A missing config entry becomes the text "null" through toString, so that string
                // is screened out, and then no callback runs.
                if (subProfileUrl != "" && subProfileUrl != "null") {
                    val episodeListUrl = subProfileUrl.replaceAssetID(
                        asset_id
                    ).replaceSubscriberID().replaceExternalPartner()

                    CoroutineScope(Dispatchers.IO).launch {
                        GetMethodParser.httpGetMethodArray(episodeListUrl) {
                            onEpisodesResponse(myCallback, it)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * An empty array and a missing reply both map to null, so callers need only one check.
     */
    private fun onEpisodesResponse(myCallback: (JSONArray?) -> Unit, response: JSONArray?) {
        if (response != null) {
            if (response.length() > 0) {
                myCallback(response)
            } else {
                myCallback(null)
            }
        } else {
            myCallback(null)
        }
    }
}
