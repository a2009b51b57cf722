/*
 * Sends a pause time of 0 for one asset to the pauseSetURL value read from getDmsConfigData, after
 * filling its macros. The GET response is handed to the callback as a WatchlistContinueModel, or
 * as null when there is no response.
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

class DeleteContinueWatchParser {

    fun deleteContinueWatchParser(item_id: String, myCallback: (WatchlistContinueModel?) -> Unit) {

        var pauseSetURL =
            AppController.getInstance()?.getDmsConfigData("pauseSetURL")
        // If the config value is null, empty or the string "null", nothing is sent and the
        // callback is never invoked.
        if (pauseSetURL != null) {
            try {
                if (pauseSetURL != "" && pauseSetURL != "null") {
                    // The two literal placeholders are replaced case-sensitively, before the
                    // subscriber, sub-profile and partner helpers run on the resulting URL.
                    pauseSetURL =
                        pauseSetURL.replace("__JTV__PAUSE__TIME__", "0", false)
                    pauseSetURL =
                        pauseSetURL.replace("__JTV__ASSET__ID__", item_id, false)
                    pauseSetURL = replaceSubscriberID(pauseSetURL)
                    pauseSetURL = replaceSubProfileMacro(pauseSetURL)
                    pauseSetURL = replaceExternalPartner(pauseSetURL)

                    // The try above covers only the URL building. An exception thrown inside this
                    // launched coroutine is not caught by it.
                    CoroutineScope(Dispatchers.IO).launch {
                        GetMethodParser.httpGetMethodObject(pauseSetURL) { result ->
                            myCallback.invoke(
                                result?.let {
                                    it.convertJSONObjectToModel(WatchlistContinueModel::class.java)
                                }
                            )
                        }
                    }
                }
            } catch (i: Exception) {
                i.printStackTrace()
            }
        }
    }

}
