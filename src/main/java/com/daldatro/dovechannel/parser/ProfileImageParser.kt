/*
 * Fetches the profile image list as a JSON object from the "profileImageListV2URL" config value
 * after filling its URL macros, and delivers the result to a callback from a background coroutine.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSearchString
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ProfileImageParser {
    fun getProfileImageList(myCallback: (JSONObject?) -> Unit) {
        var profileImageListURL =
            AppController.getInstance()?.getDmsConfigData("profileImageListV2URL").toString()
        try {
            // A missing config entry arrives here as the text "null" after toString. In that case
            // the method returns and myCallback is never called.
            if (profileImageListURL == "" || profileImageListURL == "null" || profileImageListURL.length <= 0
            ) {
                return
            }
            profileImageListURL = replaceSearchString(
                profileImageListURL,
                ""
            )
            profileImageListURL = replaceSubProfileMacro(profileImageListURL)
            profileImageListURL = replaceExternalPartner(profileImageListURL)
            // Exceptions thrown inside this coroutine are not caught by the try/catch below.
            CoroutineScope(Dispatchers.IO).launch {
                GetMethodParser.httpGetMethodObject(profileImageListURL, { doResult ->
                    myCallback.invoke(doResult)
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
