/*
 * Builds analytics events as org.json objects and posts them through AnalyticsNetworkConnection.
 * Each public send method fills one JSONObject with an event_name constant from
 * AnalyticsConfig.EventType, adds section payloads read from objects such as Application, Device,
 * Event, Asset, Video and User, adds its own arguments as top-level keys, and passes a list to
 * sentPostData. sentPostData re-parses that list into a Gson JsonArray for the network call, then
 * logs the event count and the response. The section objects are read at the moment of each call,
 * and nothing here fills or checks them, so they hold whatever state the rest of the app last gave
 * them. config stores a url in the object's only field.
 */
package com.daldatro.dovechannel.Analytics.CineAnalytics

import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import org.json.JSONObject

/**
 * A Kotlin object, so loggerUrl is a single value shared by every caller in the process. The send
 * methods keep no state between calls; each one builds a fresh list and a fresh JSONObject.
 */
object AnalyticsHelper {

    /**
     * Starts as null and changes only when config is called. Each config call replaces the
     * previous value.
     */
    private  var   loggerUrl : String? = null

    /**
     * Carries the video section but not the ad section. sendStartAdEvent, sendStopAdEvent and
     * sendNoAdReceiveEvent are the methods that add Ads.payload.
     */
    fun sendAdBreakStartEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        // Every event identifies itself by an AnalyticsConfig.EventType constant under event_name.
        // The sections after it are read at call time, so an event reflects whatever those payload
        // objects held when this method ran.
        postData.put("event_name", AnalyticsConfig.EventType.AD_BREAK_START)
        // With org.json, putting a null value removes the key instead of writing JSON null. If any
        // section's payload is null, the event is sent without that section.
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("video",  Video.payload)
        postData.put("user",  User.payload)
        // The event goes into a one-element list because sentPostData takes a batch. Only
        // sendRemoveToWatchListEvent ever puts more than one event in the list.
        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Uses the same sections as sendAdBreakStartEvent, so the server can tell the two apart only
     * by event_name.
     */
    fun sendAdBreakStopEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name",AnalyticsConfig.EventType.AD_BREAK_STOP )
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("video",  Video.payload)
        postData.put("user",  User.payload)
        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Sends one event for the current Asset.payload and has no video section. Removal works
     * differently: sendRemoveToWatchListEvent takes its assets as an argument.
     */
    fun sendAddToWatchListEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name",AnalyticsConfig.EventType.ADD_TO_WATCHLIST )
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("user",  User.payload)
        postDataList.add(postData)

        sentPostData(postDataList)
    }

    /**
     * The rating goes in as a top-level key next to the sections, not inside the asset section.
     * Any rating_type other than the exact string "thumbsup" is reported as a star rating.
     */
    fun sendAssetRatingEvent(rating : Int, rating_type: String) {
        var postDataList = ArrayList<JSONObject>()

        // The match is exact and case-sensitive. For example, "thumbsup" maps to THUMBSUP, while
        // "ThumbsUp", "like" or an empty string all map to STAR.
        var ratingType : String = if(rating_type=="thumbsup") {
            AnalyticsConfig.RatingType.THUMBSUP
        } else {
            AnalyticsConfig.RatingType.STAR
        }


        var postData : JSONObject = JSONObject()
        postData.put("event_name",AnalyticsConfig.EventType.ASSET_RATE )
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("user",  User.payload)

        // The rating is stored as passed, with no range check. 0, negative values or values above
        // any scale go out unchanged.
        postData.put("rating",  rating)
        postData.put("rating_type",  ratingType)
        postDataList.add(postData)

        sentPostData(postDataList)
    }

    /**
     * Adds the qoe section and also puts bit_rate at the top level beside it, not inside it. The
     * number is sent exactly as the caller gives it.
     */
    fun sendBandwidthEvent(bit_rate : Int) {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name",AnalyticsConfig.EventType.BANDWIDTH )
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("user",  User.payload)
        postData.put("qoe",  Qoe.payload)
        postData.put("bit_rate",  bit_rate)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * delay is a top-level integer written unchanged, with no unit conversion or bounds check. The
     * matching sendBufferingStartEvent sends no delay, so any timing between the two comes from
     * the caller.
     */
    fun sendBufferingEndEvent(delay : Int) {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name",AnalyticsConfig.EventType.BUFFERING_END )
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("qoe",  Qoe.payload)
        postData.put("user",  User.payload)
        postData.put("delay",  delay)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Has the same sections as sendBufferingEndEvent but carries no extra fields.
     */
    fun sendBufferingStartEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.BUFFERING_START)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("qoe",  Qoe.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * This and the other five bumper methods send identical sections: application, device, event,
     * asset, bumper, video and user. They differ only in the event_name constant.
     */
    fun sendBumperErrorEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.BUMPER_ERROR)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("bumper",  Bumper.payload)
        postData.put("video",  Video.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Same payload shape as every other bumper event; only BUMPER_PAUSE sets it apart.
     */
    fun sendBumperPauseEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.BUMPER_PAUSE)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("bumper",  Bumper.payload)
        postData.put("video",  Video.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Same payload shape as every other bumper event; only BUMPER_RESUME sets it apart.
     */
    fun sendBumperResumeEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.BUMPER_RESUME)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("bumper",  Bumper.payload)
        postData.put("video",  Video.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Same payload shape as every other bumper event; only BUMPER_SKIP sets it apart.
     */
    fun sendBumperSkipEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.BUMPER_SKIP)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("bumper",  Bumper.payload)
        postData.put("video",  Video.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Same payload shape as every other bumper event; only BUMPER_START sets it apart.
     */
    fun sendBumperStartEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.BUMPER_START)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("bumper",  Bumper.payload)
        postData.put("video",  Video.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Same payload shape as every other bumper event; only BUMPER_STOP sets it apart.
     */
    fun sendBumperStopEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.BUMPER_STOP)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("bumper",  Bumper.payload)
        postData.put("video",  Video.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * errorCode is written here as a JSON string. The login and registration failure events write
     * error_code as a JSON number.
     */
    fun sendBuyPurchaseErrorEvent(errorCode: String, errorMessage:  String) {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.PURCHASE_ERROR)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("purchase",  Purchase.payload)
        postData.put("user",  User.payload)
        postData.put("error_code", errorCode)
        postData.put("error_message",  errorMessage)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Builds exactly the same JSON as sendRentPurchaseInitEvent. Only the contents of
     * Purchase.payload could tell a buy from a rent.
     */
    fun sendBuyPurchaseInitEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.PURCHASE_INIT)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("purchase",  Purchase.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * walletDeduction comes first and is the only parameter with a default. A caller that wants
     * the default must name the other argument, e.g. sendBuyPurchaseSuccessEvent(directDeduction =
     * 500), which sends wallet_deduction 0 and direct_deduction 500.
     */
    fun sendBuyPurchaseSuccessEvent(walletDeduction : Int =0, directDeduction : Int) {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.PURCHASE_SUCCESS)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("purchase",  Purchase.payload)
        postData.put("user",  User.payload)
        postData.put("wallet_deduction", walletDeduction)
        postData.put("direct_deduction", directDeduction)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Uses the same sections as sendCasterFailEvent, so CAST_ERROR and CAST_FAIL are told apart
     * only by event_name.
     */
    fun sendCasterErrorEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.CAST_ERROR)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("video",  Video.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Same payload shape as sendCasterErrorEvent, with event_name CAST_FAIL.
     */
    fun sendCasterFailEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.CAST_FAIL)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("video",  Video.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Carries application, device, event, asset, video and user, the same shape as
     * sendCasterStopEvent.
     */
    fun sendCasterStartEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.CASTER_START)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("video",  Video.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    fun sendCasterStopEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.CASTER_STOP)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("video",  Video.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Has no asset or video section; only the application, device, event and user payloads go out.
     */
    fun sendExitEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.EXIT)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Each call sends one event in its own request. Nothing here schedules repeats, so any
     * periodic heartbeat depends on the caller invoking this method repeatedly.
     */
    fun sendHeartBeatEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.HEARTBEAT)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("video",  Video.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Sends only the application, device and event sections, with no user. This works even before
     * any user state exists.
     */
    fun sendInitEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.INIT)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Same three sections as sendInitEvent, with event_name INSTALL.
     */
    fun sendInstallEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.INSTALL)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Unlike sendInitEvent and sendInstallEvent, this adds the user section.
     */
    fun sendLaunchEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.LAUNCH)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Combines the qoe section with both a top-level bit_rate and a top-level delay, written
     * exactly as given. For example, (3000, 250) produces "bit_rate":3000 and "delay":250.
     */
    fun sendLoadingEvent(bit_rate : Int, delay: Int) {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.LOADING)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("user",  User.payload)
        postData.put("qoe",  Qoe.payload)
        postData.put("bit_rate",  bit_rate)
        postData.put("delay",  delay)


        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Sends application, device, event and user, the same shape as sendLogoutEvent.
     */
    fun sendLoginEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.LOGIN)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Login failure has no user section because no user is established yet. The raw email address
     * is sent instead.
     */
    fun sendLoginFailEvent(email : String, errorCode : Int, errorMessage:  String) {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.LOGIN_FAIL)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)


        // error_code is written as a JSON number here. The purchase and playback error events
        // write error_code as a string.
        postData.put("email_address",  email)
        postData.put("error_code",  errorCode)
        postData.put("error_message",  errorMessage)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Reads User.payload at call time, so the user section reflects whatever that object holds at
     * the moment of logout.
     */
    fun sendLogoutEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.LOGOUT)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }


    /**
     * One of three events that include Ads.payload under the key ad, along with the asset and
     * video sections.
     */
    fun sendNoAdReceiveEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.NO_AD_RCVD)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("ad",  Ads.payload)
        postData.put("video",  Video.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Same section set as sendResumeEvent; only event_name distinguishes pause from resume.
     */
    fun sendPauseEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.PAUSE)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("video",  Video.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Reads User.payload when called, so it reports whichever profile that object holds at that
     * moment.
     */
    fun sendProfileSwitchEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.PROFILE_SWITCH)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Unlike most playback events, this has no video section; it sends qoe instead. error_code and
     * the message both go in as strings, under the keys written below.
     */
    fun sendPlayBackErrorEvent(error_code: String, error_msg:  String) {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.PLAYBACK_ERROR)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("qoe",  Qoe.payload)
        postData.put("user",  User.payload)

        postData.put("error_code",  error_code)
        postData.put("error_massage",  error_msg)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Sends application, device, event and user, the same shape as sendLoginEvent.
     */
    fun sendRegistrationEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.REGISTRATION)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Has the same shape as sendLoginFailEvent: no user section, the email as given, and
     * error_code as a JSON number.
     */
    fun sendRegistrationFailEvent(email : String, errorCode : Int, errorMessage:  String) {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.REGISTRATION_FAIL)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)

        postData.put("email_address",  email)
        postData.put("error_code",  errorCode)
        postData.put("error_message",  errorMessage)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Builds one complete event per element of assets. Each event carries the shared application,
     * device, event and user sections plus its own asset. All of them are sent together in a
     * single sentPostData call.
     */
    fun sendRemoveToWatchListEvent(assets : ArrayList<JSONObject>) {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject

        // For an empty list, 0..-1 is an empty range, so no events are built. sentPostData is
        // still called with an empty list and logs a count of 0.
        for(i in 0..assets.size -1) {
            // A fresh JSONObject is created on each pass so that each asset gets its own event.
            // Reusing one object would send the same object several times, carrying only the last
            // asset.
            postData = JSONObject()
            postData.put("event_name", AnalyticsConfig.EventType.REMOVE_FROM_WATCHLIST)
            postData.put("application",  Application.payload)
            postData.put("device",  Device.payload)
            postData.put("event",  Event.payload)
            postData.put("user",  User.payload)

            // The asset comes from the argument, not Asset.payload. With three assets, three
            // events go out, each with a different asset and identical other sections.
            postData.put("asset",  assets[i])
            postDataList.add(postData)
        }

        sentPostData(postDataList)
    }

    /**
     * Builds exactly the same JSON as sendBuyPurchaseErrorEvent, including errorCode as a string.
     */
    fun sendRentPurchaseErrorEvent(errorCode: String, errorMessage:  String) {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.PURCHASE_ERROR)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("purchase",  Purchase.payload)
        postData.put("user",  User.payload)
        postData.put("error_code", errorCode)
        postData.put("error_message",  errorMessage)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Same output as sendBuyPurchaseInitEvent; buy and rent share the PURCHASE_INIT name and the
     * same sections.
     */
    fun sendRentPurchaseInitEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.PURCHASE_INIT)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("purchase",  Purchase.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Works like sendBuyPurchaseSuccessEvent: walletDeduction defaults to 0, so callers that omit
     * it must pass directDeduction by name.
     */
    fun sendRentPurchaseSuccessEvent(walletDeduction : Int =0, directDeduction : Int) {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.PURCHASE_SUCCESS)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("purchase",  Purchase.payload)
        postData.put("user",  User.payload)
        postData.put("wallet_deduction", walletDeduction)
        postData.put("direct_deduction", directDeduction)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Carries the asset and video sections, the same as sendPauseEvent.
     */
    fun sendResumeEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.RESUME)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("video",  Video.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * The query is sent as given, empty or not, with no trimming. The result count is written as a
     * number, so a search with no hits sends 0.
     */
    fun sendSearchEvent(searchStr:  String, resultSize: Int) {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.SEARCH)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("user",  User.payload)
        postData.put("search_query", searchStr)
        postData.put("search_result_size:", resultSize)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Sends the current Asset.payload with application, device, event and user, but no video
     * section.
     */
    fun sendShareAssetEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.SHARE_ASSET)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }


    /**
     * Includes the ad, asset and video sections, the same shape as sendStopAdEvent and
     * sendNoAdReceiveEvent.
     */
    fun sendStartAdEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.START_AD)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("ad",  Ads.payload)
        postData.put("video",  Video.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Same sections as sendStopEvent: application, device, event, asset, video and user.
     */
    fun sendStartEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.START)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("video",  Video.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Same section set as sendStartAdEvent, with event_name STOP_AD.
     */
    fun sendStopAdEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.STOP_AD)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("ad",  Ads.payload)
        postData.put("video",  Video.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Differs from sendStartEvent only in the STOP event_name.
     */
    fun sendStopEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.STOP)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("video",  Video.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Unlike the buy and rent error events, this has no asset section. Otherwise it shares their
     * PURCHASE_ERROR name, string error_code and error_message key.
     */
    fun sendSubscriptionErrorEvent(errorCode: String, errorMessage:  String) {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.PURCHASE_ERROR)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("purchase",  Purchase.payload)
        postData.put("user",  User.payload)
        postData.put("error_code", errorCode)
        postData.put("error_message",  errorMessage)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Omits the asset section that the buy and rent init events include.
     */
    fun sendSubscriptionPurchaseInitEvent() {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.PURCHASE_INIT)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("purchase",  Purchase.payload)
        postData.put("user",  User.payload)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * Writes only direct_deduction, and no wallet_deduction key at all. The buy and rent success
     * events always write both keys.
     */
    fun sendSubscriptionPurchaseSuccessEvent(directDeduction : Int) {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()
        postData.put("event_name", AnalyticsConfig.EventType.PURCHASE_SUCCESS)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("purchase",  Purchase.payload)
        postData.put("user",  User.payload)
        postData.put("direct_deduction", directDeduction)

        postDataList.add(postData)
        sentPostData(postDataList)
    }

    /**
     * The track details go in as four top-level strings, passed exactly as given, next to the
     * asset and video sections.
     */
    fun sendTrackChangeEvent(trackType: String, trackId: String,trackLanguage:  String,trackName : String) {
        var postDataList = ArrayList<JSONObject>()
        var postData : JSONObject = JSONObject()

        // This local shadows the parameter of the same name. "audio" maps to AUDIO, and any other
        // value maps to TEXT, including "Audio", "video" or an empty string.
        var trackType : String = if(trackType == "audio") {
            AnalyticsConfig.TrackType.AUDIO
        } else {
            AnalyticsConfig.TrackType.TEXT
        }

        postData.put("event_name", AnalyticsConfig.EventType.TRACK_CHANGE)
        postData.put("application",  Application.payload)
        postData.put("device",  Device.payload)
        postData.put("event",  Event.payload)
        postData.put("asset",  Asset.payload)
        postData.put("video",  Video.payload)
        postData.put("user",  User.payload)



        postData.put("track_type",  trackType)
        postData.put("track_id",  trackId)
        postData.put("track_language",  trackLanguage)
        postData.put("track_name",  trackName)

        postDataList.add(postData)
        sentPostData(postDataList)
    }




    /**
     * Only records url in loggerUrl. The argument is not validated, and each call overwrites the
     * previous value.
     */
    fun config(url : String){

        this@AnalyticsHelper.loggerUrl = url


    }

    /**
     * Shared by every send method: it turns the org.json list into a Gson JsonArray, which is the
     * type JTVPostRequest takes. The list may hold zero, one or many events.
     */
    private fun sentPostData(postDataList: ArrayList<JSONObject>) {
        // ArrayList.toString wraps the elements in brackets and separates them with ", ", and each
        // JSONObject prints as JSON. So two events give text like [{...}, {...}], which is a valid
        // JSON array.
        var jsonString: String = postDataList.toString()
        // Gson parses the text back into a tree. Malformed text would throw Gson's
        // JsonSyntaxException out through the calling send method, since nothing here catches it.
        var postDataArray : JsonArray = Gson().fromJson<JsonArray>(jsonString, JsonArray::class.java)

        // Only the number of events is written to the error log on every send.
        Log.e("sentPostData_____","events: " + postDataArray.size())

        // The response is only logged. No send method returns it or retries, so callers get no
        // success or failure signal from this object.
        AnalyticsNetworkConnection().JTVPostRequest(postDataArray) { response: JsonObject ->
            Log.e("sentPostData@@@_____"," "+response)
        }
    }


}
