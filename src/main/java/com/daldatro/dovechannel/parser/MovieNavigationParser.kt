/*
 * Fetches the movie navigation JSON with a GET to a configured URL, after passing the URL through
 * three replace extensions. It then hands the returned object, or null, to the callback. The
 * request is launched in a new IO coroutine, and nothing is stored or inspected here.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceSubscriberID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class MovieNavigationParser {
    fun callMovieNavigation(callback: (JSONObject?) -> Unit) {
        var movieNavigationURL = AppController.instance?.getDmsConfigData("movieNavigationURL")
        try {
            if (movieNavigationURL != null) {
                // An absent, empty or "null" URL sends no request and never invokes the callback.
                if (movieNavigationURL != "" && movieNavigationURL != "null") {
                    movieNavigationURL = movieNavigationURL?.replaceSubProfileMacro()
                    movieNavigationURL = movieNavigationURL?.replaceSubscriberID()
                    movieNavigationURL = movieNavigationURL?.replaceExternalPartner()

                    // Created Coroutine Scope for asynchronous Tasks
                    CoroutineScope(Dispatchers.IO).launch {
                        // If the GET call throws, the callback receives null on the main
                        // dispatcher; normal replies are passed on unchanged, in whatever context
                        // httpGetMethodObject calls back from.
                        try {
                            GetMethodParser.httpGetMethodObject(movieNavigationURL) { response ->
                                callback.invoke(response)
                            }
                        } catch (e: Exception){
                            e.printStackTrace()
                            //Giving Main Dispatcher Context
                            withContext(Dispatchers.Main) {
                                callback.invoke(null)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
