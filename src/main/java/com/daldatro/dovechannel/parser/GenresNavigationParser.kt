/*
 * Loads the genre navigation menu. The configured URL gets its sub-profile and external-partner
 * macros replaced, plus the subscriber ID when a user email is stored, and is then fetched as a
 * JSON object. Only that object's "subCategories" array reaches the callback; a missing key or a
 * failed request gives null.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceSubscriberID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

class GenresNavigationParser {


    fun callGenresList(myCallback: (JSONArray?) -> Unit) {

        // A null config value becomes the text "null" here, which the check below rejects, so no
        // request is sent and the callback is not called.
        val genresNavigationURL = AppController.getInstance()?.getDmsConfigData("genreNavigationURL").toString()
        val replaceSubProfileURL = replaceSubProfileMacro(genresNavigationURL)
        val genresNavigationUrl = replaceExternalPartner(replaceSubProfileURL)
        val userEmailID = getUserEmail()

        try {
            if (genresNavigationUrl != null && genresNavigationUrl != "" && !genresNavigationUrl.equals(
                    "null"
                )
            ) {

                var navigationURL = genresNavigationUrl

                // The subscriber-ID replacement runs only when a non-empty email is stored.
                if (userEmailID != null && userEmailID != "" && userEmailID.length > 0) {
                    navigationURL = replaceSubscriberID(navigationURL)
                }


                CoroutineScope(Dispatchers.IO).launch {
                    GetMethodParser.httpGetMethodObject(navigationURL) { result ->
                        if (result != null && result.has("subCategories")) {
                            myCallback.invoke(result.getJSONArray("subCategories"))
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
