/*
 * Sends a favorites update for one asset through GetMethodParser.httpGetMethodObject and maps the
 * JSON reply to a WatchlistContinueModel for myCallback.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.model.WatchlistContinueModel
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.convertJSONObjectToModel
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceSubscriberID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteWatchListParser {

    fun callDeleteWatchListParser(watchListItemId: String, myCallback: (WatchlistContinueModel?) -> Unit){
        // Returns with no callback when AppController or the favoritesUpdateURL value is absent.
        var favoritesUpdateURL: String = AppController.instance?.getDmsConfigData("favoritesUpdateURL") ?: return

        try {
            if (favoritesUpdateURL != "" && favoritesUpdateURL != "null") {
                // The __JTV__TRUE__FALSE__ placeholder is fixed to true, and __JTV__ASSET__IDS__
                // takes watchListItemId as given, before the sub-profile, subscriber and partner
                // macros are filled.
                favoritesUpdateURL = favoritesUpdateURL.replace("__JTV__TRUE__FALSE__", "true")

                favoritesUpdateURL = favoritesUpdateURL.replace("__JTV__ASSET__IDS__", watchListItemId)
                favoritesUpdateURL = replaceSubProfileMacro(favoritesUpdateURL)
                favoritesUpdateURL = replaceSubscriberID(favoritesUpdateURL)
                favoritesUpdateURL = replaceExternalPartner(favoritesUpdateURL)

                CoroutineScope(Dispatchers.IO).launch {
                    GetMethodParser.httpGetMethodObject(favoritesUpdateURL) { jsonObject ->
                        val watchlistContinueModel = if (jsonObject != null) {
                            val wlcModel = convertJSONObjectToModel(jsonObject, WatchlistContinueModel::class.java) as WatchlistContinueModel?
                            wlcModel
                        } else null

                        // myCallback runs whenever GetMethodParser calls back, with either the
                        // model or null.
                        myCallback(watchlistContinueModel)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
