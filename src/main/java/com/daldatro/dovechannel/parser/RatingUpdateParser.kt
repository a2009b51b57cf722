/*
 * Builds the rating-update URL from the "ratingUpdate" config value by filling the asset, rating,
 * subscriber, sub-profile and partner macros. It then sends the URL through
 * PutMethodParser.ratingUpdate and passes the resulting JSONObject, or null, to the caller's
 * callback.
 */
package com.daldatro.dovechannel.parser

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.replaceAssetCustType
import com.daldatro.dovechannel.utils.replaceAssetID
import com.daldatro.dovechannel.utils.replaceAssetRatingValue
import com.daldatro.dovechannel.utils.replaceAssetType
import com.daldatro.dovechannel.utils.replaceExternalPartner
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceSubscriberID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class RatingUpdateParser {
    fun callRatingUpdate(itemId: String, assetType: String, current_rating: Int, assetCustType: String,callback: (JSONObject?) -> Unit) {
        // The elvis operator returns early when AppController has no instance or the key gives
        // null, so no "null" text comes from toString here. A stored string "null" is still
        // rejected below.
        var ratingUpdate = AppController.getInstance()?.getDmsConfigData("ratingUpdate") ?: return
        try {
            if (ratingUpdate == "" || ratingUpdate == "null") return
            ratingUpdate = replaceAssetID(ratingUpdate, itemId)
            ratingUpdate = replaceAssetType(ratingUpdate, assetType)
            // The rating is sent as its decimal text, so 4 becomes "4".
            ratingUpdate = replaceAssetRatingValue(ratingUpdate, current_rating.toString())
            ratingUpdate = replaceAssetCustType(ratingUpdate, assetCustType)
            ratingUpdate = replaceSubscriberID(ratingUpdate)
            ratingUpdate = replaceSubProfileMacro(ratingUpdate)
            ratingUpdate = replaceExternalPartner(ratingUpdate)
            CoroutineScope(Dispatchers.IO).launch {
                PutMethodParser.ratingUpdate(ratingUpdate, { doResult ->
                    try {
                        // If the caller's callback throws, the catch calls it a second time with
                        // null.
                        if (doResult != null) {
                            callback.invoke(doResult)
                        } else {
                            callback.invoke(null)
                        }
                    } catch (e: Exception) {
                        callback.invoke(null)
                    }
                })
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
