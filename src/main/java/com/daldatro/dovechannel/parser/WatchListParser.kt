/*
 * Fetches a watch-list JSON array from a URL after substituting the sub-profile macro, running the
 * GET on an IO coroutine and handing the array, or null, to the callback.
 */
package com.daldatro.dovechannel.parser

import android.util.Log
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

class WatchListParser {
    fun getWatchListAssets(url: String, myCallback: (JSONArray?) -> Unit) {
        val replaceUrl = replaceSubProfileMacro(url)
        Log.e("replaceUrl_______", " " + replaceUrl)
        if (replaceUrl != null) {
            try {
                // Empty or "null" URLs are skipped, and then the callback is not invoked.
                if ((replaceUrl != "") && (replaceUrl != "null")) {
                    CoroutineScope(Dispatchers.IO).launch {
                        GetMethodParser.httpGetMethodArray(replaceUrl) { response: JSONArray? ->
                            if (response != null) {
                                response.length()
                            }
                            // The callback gets the response whether or not it is null.
                            myCallback.invoke(response)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
