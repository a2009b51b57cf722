/*
 * Updates an asset's watchlist entry through a GET request whose URL encodes the whole change. The
 * favoritesUpdateURL template is filled with the subscriber, status flag, asset ids, customer
 * type, sub-profile and partner values, and the request runs on an IO coroutine. The callback
 * receives the original status only on a confirmed success, and every other outcome is silent.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.model.WatchlistContinueModel
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.convertJSONObjectToModel
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.replaceAssetCustType
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceFavAssetIDs
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceSubscriberID
import com.daldatro.dovechannel.utils.replaceTrueFalseValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class FavoriteUpdateParser {

    fun addToWatchList(
        status: Boolean, item: String, custType: String, myCallback: (Boolean) -> Unit
    ) {
        val email = getUserEmail()
        val favoriteUpdateUrl =
            AppController.instance?.getDmsConfigData("favoritesUpdateURL").toString()

        try {

            // A usable URL and a non-empty user email are both required, and otherwise nothing is
            // sent and the callback never fires.
            if (favoriteUpdateUrl != "" && favoriteUpdateUrl != "null" && email != "" && email.isNotEmpty() == true) {
                val indexUrl: String =
                    favoriteUpdateUrl.replaceSubscriberID().replaceTrueFalseValue(
                        status
                    ).replaceFavAssetIDs(item).replaceAssetCustType(custType)
                        .replaceSubProfileMacro().replaceExternalPartner()

                CoroutineScope(Dispatchers.IO).launch {
                    GetMethodParser.httpGetMethodObject(indexUrl) {
                        onWatchlistResponse(myCallback, status, it)
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onWatchlistResponse(
        myCallback: (Boolean) -> Unit, status: Boolean, response: JSONObject?
    ) {
        if (response != null) {
            if (response.has("code") == true) {
                val model =
                    response.convertJSONObjectToModel(WatchlistContinueModel::class.java)
                // Only code 0 triggers the callback, which echoes the requested status. For
                // example, status true with code 0 calls myCallback(true), while a null reply, a
                // missing code or any other code gives no call.
                if (model?.code == 0) {
                    myCallback(status)
                }
            }
        }
    }
}
