/*
 * Fetches a genre's asset list as a JSON array from a caller-given URL after the sub-profile macro
 * is substituted, and hands the callback either a non-empty array or null.
 */
package com.daldatro.dovechannel.parser

import android.util.Log
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

class GenresDetailsParser {

    fun getGenresAssetList(url:String, myCallback: (JSONArray?) -> Unit) {
        val replaceSubProfileURL = replaceSubProfileMacro(url)

        Log.e("replacedUrl______", " " + replaceSubProfileURL)
        try {
            // If the substituted URL is blank or the text "null", no request is made and the
            // callback is never called.
            if (replaceSubProfileURL != null && replaceSubProfileURL != "" && !replaceSubProfileURL.equals("null")) {
                // The coroutine only starts the asynchronous enqueue; the result arrives later
                // through GetMethodParser's callback.
                CoroutineScope(Dispatchers.IO).launch {
                    GetMethodParser.httpGetMethodArray(replaceSubProfileURL) { result ->
                        // Empty arrays are reported as no result
                        if (result != null && result.length() > 0) {
                            myCallback.invoke(result)
                        } else {
                            myCallback.invoke(null)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
