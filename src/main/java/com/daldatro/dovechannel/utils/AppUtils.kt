package com.daldatro.dovechannel.utils

import android.telephony.mbms.StreamingService
import org.json.JSONObject

/**
 * Process-wide mutable state shared by every screen; nothing here is synchronized, so reads and
 * writes are expected on the main thread.
 */
object AppUtils {

    var isPipMode = false
    var isConsumeProduct = false
    var isConsumePurchaseComplete = false
    var isSubscriptionComplete = false
    /**
     * Both lists hold plain string entries and start empty on each process launch.
     */
    var watchListData = ArrayList<String>()
    var rentedListData = ArrayList<String>()
    var isPlaying = true
    var isLivePlaying = true
    var isResume = true
    var isLaunch = true
    var searchMessage: String? = ""
    var userProfileResponse: JSONObject? = null
    var searchResult: JSONObject? = null
    var searchInitialResult: JSONObject? = null
    var promoListId: String? = ""
    var catSize = 0
    var contentFetchSize = 0
    var count = 0
    var isLivePipMode = false
    var linkServiceList: ArrayList<StreamingService> = ArrayList()
    var arrayListHashMap: ArrayList<HashMap<String, Any>> = ArrayList()
    var arrayListHashMapLetterBoxd: ArrayList<HashMap<String, Any>> = ArrayList()
    var arrayLetterBoxdWatchList: ArrayList<HashMap<String, Any>> = ArrayList()
}
