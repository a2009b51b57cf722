/*
 * Turns app actions (content views, login, sign-up, logout, purchase steps, screen views, searches
 * and video play, stop and keep-alive) into Firebase Analytics events through a single shared
 * FirebaseAnalytics instance. Each public method builds a Bundle and passes it to logEvent, except
 * logLogoutEvent, which only calls setUserId(null). Identity values come from the getUser* helper
 * functions at call time, and an empty uid is replaced by "NO_SUB" in the main event. device_type
 * is fixed once in init, while userStatus and fullName are getters that ask JTVAnalyticsHelper
 * again on every use. The video methods read an asset JSONObject and add season, episode or
 * series_id only when its type is "episode" or "episodic".
 */
package com.daldatro.dovechannel.Analytics.JTVFirebaseAnalytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVAnalyticsHelper
import com.daldatro.dovechannel.utils.getUserFirstName
import com.daldatro.dovechannel.utils.getUserLastName
import com.daldatro.dovechannel.utils.getUserRegDevice
import com.daldatro.dovechannel.utils.getUserSubDevice
import com.daldatro.dovechannel.utils.getUserUid
import org.json.JSONObject

/**
 * As a Kotlin object this is created on first access, so init and the firebaseAnalytics
 * initializer run then and only once; later changes in JTVAnalyticsHelper's device type are not
 * reflected in device_type.
 */
object AnalyticsFirebase {

    private val screenList: ArrayList<String>

    private var deviceCode = ""
    private val userStatus: String
        get() = JTVAnalyticsHelper.analyticsUserStatus
    /**
     * Set in init and sent as device_type in the login, sign-up and all three video events; it is
     * not sent with content, purchase, screen or search events.
     */
    private var device_type = ""
    private val fullName: String
        get() = JTVAnalyticsHelper.getUserFullName()

    /**
     * Firebase.analytics is evaluated when the object is first used, so the default Firebase app
     * must already be initialized at that point.
     */
    private val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics

    init {
        screenList = ArrayList()
        screenList.add("movie_details")
        screenList.add("comic_details")
        deviceCode = "android-" + JTVAnalyticsHelper.deviceCode
        device_type = JTVAnalyticsHelper.getDeviceType()
        // userStatus and fullName are read from the current user on each use.
    }

    /**
     * Sends SELECT_CONTENT with the asset's type under "value" and its id under "items". Both are
     * converted with toString, so a numeric id 42 becomes "42", and a missing key leaves an empty
     * string.
     */
    fun logContentViewedEvent(asset: JSONObject) {
        var type = ""
        var id = ""
        if (asset.has("type")) {
            type = asset.get("type").toString()
        }
        if (asset.has("id")) {
            id = asset.get("id").toString()
        }



        val params = Bundle()
        params.apply {
            putString("value", type)
            putString("currency", "usd")
            putString("items", id)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params)
    }

    /**
     * Sends one LOGIN event with identity, device and account fields, then two further events
     * named "setUserId" and "setUserProperties". Those two go through logEvent, so they are
     * recorded as ordinary events and do not set Firebase's user ID or user properties.
     */
    fun logLoginEvent() {
        //Parameters for Login events
        val params = Bundle()

        // An empty uid is sent as "NO_SUB", so user_id in the LOGIN bundle is never an empty
        // string.
        var userId = getUserUid()
        if (userId.isEmpty()) {
            userId = "NO_SUB"
        }
        params.apply {
            putString("user_id", userId)
        }

        var fName = getUserFirstName()
        if (fName.isEmpty()) {
            fName = ""
        }
        params.apply {
            putString("first_name", fName)
        }

        var lName = getUserLastName()
        if (lName.isEmpty()) {
            lName = ""
        }
        params.apply {
            putString("last_name", lName)
        }

        params.apply {
            // device_type is the value captured in init, not one looked up when the event is
            // logged.
            putString("device_type", device_type)
        }
        var subDevice = getUserSubDevice()
        if (subDevice.isEmpty()) {
            subDevice = ""
        }
        params.apply {
            putString("sub_device", subDevice)
        }

        var regDevice = getUserRegDevice()
        if (regDevice.isEmpty()) {
            regDevice = ""
        }
        params.apply {
            putString("reg_device", regDevice)
        }

        params.apply {
            // userStatus is a getter, so this reflects the helper's status when the method is
            // called.
            putString("account_status", userStatus)
        }

        // The collected params are attached to the login event
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, params)

        /*
        * Logs the user ID as a separate event.
        */
        val paramsSetUserId = Bundle().apply {
            // This uses the raw uid rather than the value computed above, so a user with no uid
            // sends an empty user_id here while the LOGIN event carries "NO_SUB".
            putString("user_id", getUserUid())
        }
        firebaseAnalytics.logEvent("setUserId", paramsSetUserId)


        /*
        * Logs the user's full name as a separate event.
        * */

        if (fullName.isNotEmpty()) {
            // Logged only when the helper's full name is non-empty, so a user with no name
            // produces two events instead of three.
            val paramsSetUserProperties = Bundle().apply {
                putString("name", fullName)
            }
            firebaseAnalytics.logEvent("setUserProperties", paramsSetUserProperties)
        }


    }

    /**
     * Only clears the user ID held by the SDK. No logout event is logged, and the "setUserId"
     * events sent earlier are left as recorded.
     */
    fun logLogoutEvent() {
        firebaseAnalytics.setUserId(null)

    }

    /**
     * Logs ADD_TO_CART with a fixed VALUE of 1 and currency "usd". The SKU serves as both item id
     * and item name under category "subscription", and the item Bundle is nested under ITEMS.
     */
    fun logPurchaseInitiationEvent(skuID : String) {
        //Parameters for Purchase Initiated events
        val itemBundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, skuID)
            putString(FirebaseAnalytics.Param.ITEM_NAME, skuID)
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "subscription")
        }
        val params = Bundle()
        params.apply {
            putLong(FirebaseAnalytics.Param.VALUE, 1)
            putString(FirebaseAnalytics.Param.CURRENCY, "usd")
            putBundle(FirebaseAnalytics.Param.ITEMS, itemBundle)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, params)

    }

    /**
     * Builds the same bundle shape as logPurchaseInitiationEvent but sends it as PURCHASE, so for
     * one SKU the two events differ only in their name.
     */
    fun logPurchaseSuccessEvent(skuID : String) {
        //Parameters for Purchase Successful events
        val itemBundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, skuID)
            putString(FirebaseAnalytics.Param.ITEM_NAME, skuID)
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "subscription")
        }
        val params = Bundle()
        params.apply {
            putLong(FirebaseAnalytics.Param.VALUE, 1)
            putString(FirebaseAnalytics.Param.CURRENCY, "usd")
            putBundle(FirebaseAnalytics.Param.ITEMS, itemBundle)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, params)

    }

    /**
     * Carries the same identity fields as logLoginEvent but without sub_device, reg_device and
     * account_status. It sends SIGN_UP and then the same two follow-up events.
     */
    fun logRegistrationEvent() {
        //Parameters for Registration events
        val params = Bundle()
        var userId = getUserUid()
        if (userId.isEmpty()) {
            userId = "NO_SUB"
        }
        params.apply {
            putString("user_id", userId)
        }

        var fName = getUserFirstName()
        if (fName.isEmpty()) {
            fName = ""
        }
        params.apply {
            putString("first_name", fName)
        }

        var lName = getUserLastName()
        if (lName.isEmpty()) {
            lName = ""
        }
        params.apply {
            putString("last_name", lName)
        }

        params.apply {
            putString("device_type", device_type)
        }

        // The collected params are attached to the sign-up event
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, params)

        /*
          * Logs the user ID as a separate event.
          */
        val paramsSetUserId = Bundle().apply {
            // As in logLoginEvent, this is the raw uid, so it may be empty where the SIGN_UP
            // bundle has "NO_SUB".
            putString("user_id", getUserUid())
        }
        firebaseAnalytics.logEvent("setUserId", paramsSetUserId)


        /*
        * Logs the user's full name as a separate event.
        * */

        if (fullName.isNotEmpty()) {
            val paramsSetUserProperties = Bundle().apply {
                putString("name", fullName)
            }
            firebaseAnalytics.logEvent("setUserProperties", paramsSetUserProperties)
        }


    }

    /**
     * The SCREEN_VIEW event carries SCREEN_NAME and nothing else.
     */
    fun logScreenEvent(
        screenName: String,
        asset: JSONObject,
        genreName: String
    ) {
        //Parameters for Screen Viewed events
        val paramsScreen = Bundle()
        paramsScreen.apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, paramsScreen)
    }

    /**
     * Uses the standard SEARCH_TERM parameter key with the custom event name "search_term" rather
     * than FirebaseAnalytics.Event.SEARCH.
     */
    fun logSearchEvent(searchText: String) {
        //Parameters for Search events
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.SEARCH_TERM, searchText)
        }
        firebaseAnalytics.logEvent("search_term", params)

    }


    /**
     * Copies asset fields into a "video_play" event. String fields go through toString, so a
     * genres array ["Drama","Crime"] is sent as its JSON text, brackets and quotes included, and
     * cast is handled the same way.
     */
    fun logVideoPlayEvent(asset: JSONObject) {

        var type = ""
        var genres = ""
        var title = ""
        var id = ""
        var startTime = 0
        var duration = 0
        var cast = ""

        if (asset.has("type")) {
            type = asset.get("type").toString()
        }

        if (asset.has("genres")) {
            genres = asset.get("genres").toString()
        }

        if (asset.has("title")) {
            title = asset.get("title").toString()
        }

        // The asset's item_id, not its id key as in logContentViewedEvent, becomes video_id.
        if (asset.has("item_id")) {
            id = asset.get("item_id").toString()
        }
        if (asset.has("start_time")) {
            // optInt converts a Long, Double or numeric String, such as 12.5 or "12", to an Int,
            // and gives 0 for a value it cannot convert.
            startTime = asset.optInt("start_time")
        }
        if (asset.has("duration")) {
            // duration is read the same way as start_time.
            duration = asset.optInt("duration")
        }
        if (asset.has("cast")) {
            cast = asset.get("cast").toString()
        }

        //Parameters for Video Play events
        val params = Bundle()

        // Identity fields are filled exactly as in logLoginEvent, with "NO_SUB" replacing an empty
        // uid.
        var userId = getUserUid()
        if (userId.isEmpty()) {
            userId = "NO_SUB"
        }

        params.apply {
            putString("user_id", userId)
        }

        var fName = getUserFirstName()
        if (fName.isEmpty()) {
            fName = ""
        }
        params.apply {
            putString("first_name", fName)
        }

        var lName = getUserLastName()
        if (lName.isEmpty()) {
            lName = ""
        }
        params.apply {
            putString("last_name", lName)
        }

        params.apply {
            putString("device_type", device_type)
        }

        params.apply {
            // Among the video events, only play sends account_status; stop and keep-alive do not.
            putString("account_status", userStatus)
        }

        params.apply {
            putString("type", type)
        }

        params.apply {
            putString("genres", genres)
        }
        params.apply {
            putString("title", title)
        }
        params.apply {
            putString("video_id", id)
        }
        params.apply {
            putInt("start_time", startTime)
        }
        params.apply {
            putInt("duration", duration)
        }
        params.apply {
            putString("cast", cast)
        }

        // The type must match "episode" or "episodic" exactly, with the same case. For any other
        // type, such as "movie", the season, episode and series_id keys are left out of the bundle
        // instead of being sent as 0 or empty.
        if (asset.has("type")) {
            if (asset.get("type").toString() == "episode" || asset.get("type").toString() == "episodic") {
                var season = 0
                var episode = 0
                var seriesId = ""

                if (asset.has("season")) {
                    // Season and episode are read like start_time, and each defaults to 0 when
                    // absent, so a 0 in the bundle can mean either missing or a real zero.
                    season = asset.optInt("season")
                }
                if (asset.has("episode")) {
                    episode = asset.optInt("episode")
                }
                if (asset.has("series_id")) {
                    // get followed by toString turns a numeric series_id such as 7 into "7", so
                    // series_id is always sent as a string.
                    seriesId = asset.get("series_id").toString()
                }

                params.apply {
                    putInt("season", season)
                }
                params.apply {
                    putInt("episode", episode)
                }
                params.apply {
                    putString("series_id", seriesId)
                }
            }
        }

        // The collected params are attached to the video play event
        firebaseAnalytics.logEvent("video_play", params)
    }

    /**
     * Sends "video_stop" with the identity fields, device_type, video_id and pause_time. It omits
     * account_status, type and title, and for episodic assets adds only series_id and not season
     * or episode.
     */
    fun logVideoStopEvent(asset: JSONObject) {

        var id = ""
        var pauseTime = 0

        // item_id is read as in logVideoPlayEvent, so a play and a stop for the same asset share
        // one video_id value.
        if (asset.has("item_id")) {
            id = asset.get("item_id").toString()
        }
        if (asset.has("pause_time")) {
            // pause_time is read like start_time in logVideoPlayEvent; when absent it stays 0.
            pauseTime = asset.optInt("pause_time")
        }

        val params = Bundle()

        var userId = getUserUid()
        if (userId.isEmpty()) {
            userId = "NO_SUB"
        }
        params.apply {
            putString("user_id", userId)
        }

        var fName = getUserFirstName()
        if (fName.isEmpty()) {
            fName = ""
        }
        params.apply {
            putString("first_name", fName)
        }

        var lName = getUserLastName()
        if (lName.isEmpty()) {
            lName = ""
        }
        params.apply {
            putString("last_name", lName)
        }

        params.apply {
            putString("device_type", device_type)
        }

        params.apply {
            putString("video_id", id)
        }

        params.apply {
            putInt("pause_time", pauseTime)
        }

        if (asset.has("type")) {
            if (asset.get("type").toString() == "episode" || asset.get("type").toString() == "episodic") {
                params.apply {
                    // optString falls back to an empty string when an episodic asset has no
                    // series_id, as logVideoPlayEvent does.
                    putString("series_id", asset.optString("series_id"))
                }
            }
        }
        // The collected params are attached to the video stop event
        firebaseAnalytics.logEvent("video_stop", params)

    }

    /**
     * Reads the same fields as logVideoStopEvent, including series_id, which falls back to an
     * empty string when an episodic asset lacks it.
     */
    fun logVideoKeepAliveEvent(asset: JSONObject) {

        var id = ""
        var pauseTime = 0

        if (asset.has("item_id")) {
            id = asset.get("item_id").toString()
        }
        if (asset.has("pause_time")) {
            pauseTime = asset.optInt("pause_time")
        }


        val params = Bundle()
        var userId = getUserUid()
        if (userId.isEmpty()) {
            userId = "NO_SUB"
        }
        params.apply {
            putString("user_id", userId)
        }

        var fName = getUserFirstName()
        if (fName.isEmpty()) {
            fName = ""
        }
        params.apply {
            putString("first_name", fName)
        }

        var lName = getUserLastName()
        if (lName.isEmpty()) {
            lName = ""
        }
        params.apply {
            putString("last_name", lName)
        }

        params.apply {
            putString("device_type", device_type)
        }

        params.apply {
            putString("video_id", id)
        }

        params.apply {
            putInt("pause_time", pauseTime)
        }

        // The type test matches logVideoStopEvent's, so for the same asset the two methods send
        // identical bundles that differ only in the event name "video_keep_alive".
        if (asset.has("type")) {
            if (asset.get("type").toString() == "episode" || asset.get("type").toString() == "episodic") {
                params.apply {
                    putString("series_id", asset.optString("series_id"))
                }
            }
        }

        // The collected params are attached to the keep-alive event
        firebaseAnalytics.logEvent("video_keep_alive", params)
    }
}
