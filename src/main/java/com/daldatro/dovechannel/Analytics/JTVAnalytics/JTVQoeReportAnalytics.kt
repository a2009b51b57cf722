/*
 * Builds and posts quality-of-experience playback events. configJTVQoeAnalytics must run first
 * with the asset JSON: it copies session, asset, stream-URL and report-URL fields into instance
 * state and derives the subscriber id and type from AppController's user data. Each
 * sendJTVQoeEvent call then maps the enum to an event type, picks one numeric value from the event
 * data, merges the stored fields with device data from JTVAnalyticsHelper, and hands the result to
 * JTVNetworkConnection. The two maps are instance fields reused across calls, so each send
 * overwrites the same keys.
 */
package com.daldatro.dovechannel.Analytics.JTVAnalytics

import android.util.Log

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.encodeURIComponent
import com.daldatro.dovechannel.utils.getQualifiedNavCat
import com.daldatro.dovechannel.utils.getUserPlanStatus

import java.util.Date

import kotlin.math.ceil

import org.json.JSONObject

class JTVQoeReportAnalytics {
    private var sessionId: String? = ""
    private var assetId: String = ""
    private var asset_title: String = ""
    private var StreamURL: String = ""
    private var asset_type: String = ""
    private var asset_streamtype: String = ""
    /**
     * Stays the Int 0 until a duration arrives, then holds a Double from ceil.
     */
    private var asset_duration: Any = 0
    private var assetCat: String = ""
    /**
     * These defaults hold until configuration runs, and configuration replaces both in every
     * branch.
     */
    private var subscriber_id: String? = "NO_SUB"
    private var subscriber_type: String? = "NO_PLAN"
    private var idfa: String? = ""
    private var sub_channel: String = ""
    private var options = JSONObject()
    private var  userObj: JSONObject = JSONObject()
    private var qoeReportURL: String = ""
    /**
     * Reused for every send; it holds EventType and Properties, plus the "url" key that
     * JTVPostRequest adds.
     */
    private var eventHashMap: HashMap<String, Any> = HashMap<String, Any>()
    private var eventPropertiesHashMap:HashMap<String, Any> = HashMap<String, Any>()
    private var strEventName: String = ""
    private var asset_navCat: String = ""
    /**
     * Counts ad buffering starts over this instance's lifetime; only JTVAdStartBuffering
     * increments it.
     */
    private var buffering_count: Int = 0
    private var qoeurl:String = ""

    /**
     * Each field is overwritten only when its key is present, so a second call with fewer keys
     * keeps earlier values. Any exception, for example a non-numeric duration, stops the body at
     * that point, leaves the later fields unchanged and only prints the stack trace.
     */
    fun configJTVQoeAnalytics(_asset: JSONObject) {
        try {
            options = _asset

            // With no current user data, userObj keeps whatever it held before, which starts as an
            // empty object.
            if(AppController.getInstance()?.userData != null)
                userObj = AppController.getInstance()?.userData!!
            Log.e("userObj___"," "+userObj)
            if (options!!.has("sessionId"))
                sessionId = options!!.get("sessionId").toString()


            if(options.has("qoeReportURL"))
                qoeurl = options.get("qoeReportURL").toString()

            if(options.has("asset_id"))
                assetId = options.get("asset_id").toString()

            if(options.has("title"))
                // Title and stream URL are stored URI-encoded, so the payload carries encoded
                // text.
                asset_title = encodeURIComponent(options.get("title").toString())

            if(options.has("type")) {
                asset_type = options.get("type").toString()
            }

            if(options.has("streamtype"))
                asset_streamtype = options.get("streamtype").toString()

            if(options.has("subscriber_type")) {
                // The asset category comes from the asset's "subscriber_type" key, not from user
                // data.
                assetCat = options.get("subscriber_type").toString()
            }

            if(options.has("asset_url"))
                StreamURL = encodeURIComponent(options.get("asset_url").toString())


            // With a non-empty user object, a non-empty "username" becomes the subscriber id,
            // otherwise "NO_SUB". A lowercase "no_sub" is normalized to "NO_SUB". The plan status
            // comes from getUserPlanStatus in both branches.
            if (userObj.length() != 0) {
                subscriber_type = getUserPlanStatus()
                subscriber_id = if (userObj.has("username") && userObj.get("username").toString() != "")
                    userObj.get("username").toString()
                else
                    "NO_SUB"

                if(subscriber_id == "NO_SUB" || subscriber_id == "no_sub"){
                    subscriber_id = "NO_SUB"
                }

                // Updated only when the user object carries "idfa"; otherwise the earlier value
                // stays.
                if(userObj.has("idfa"))
                    idfa = userObj.get("idfa").toString()

            } else {
                subscriber_id = "NO_SUB"
                subscriber_type = getUserPlanStatus()
            }

            if(options.has("sub_channel"))
                sub_channel = options.getString("sub_channel")


            if(_asset.has("duration")) {
                // Divides by 1000 and rounds up: 90500 gives 90.5, then 91.0.
                val durationValue = _asset.getDouble("duration")/1000
                asset_duration = ceil(durationValue)
            }

            asset_navCat = getQualifiedNavCat()

            // Unlike most fields, this becomes "" when the key is missing. JTVPostRequest skips
            // only a null URL, so an empty one is still passed on.
            qoeReportURL = if (options.has("qoeReportURL")) options.get("qoeReportURL").toString() else ""

        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * The two ad variants set the stream type to "ad" and reuse the BUFFERING_START and
     * BUFFERING_END names; all other events clear the stream type.
     */
    fun sendJTVQoeEvent(eventData:JSONObject,eventName: JTVQOELogEvent){
        when(eventName){
            JTVQOELogEvent.JTVLoadingDelay ->{
                asset_streamtype = ""
                strEventName = "LOADING"
            }
            JTVQOELogEvent.JTVCurrentBandwidth ->{
                asset_streamtype = ""
                strEventName = "BANDWIDTH"
            }
            JTVQOELogEvent.JTVStartBuffering ->{
                asset_streamtype = ""
                strEventName = "BUFFERING_START"
            }
            JTVQOELogEvent.JTVStopBuffering ->{
                asset_streamtype = ""
                strEventName = "BUFFERING_END"
            }
            JTVQOELogEvent.JTVErrorCode ->{
                asset_streamtype = ""
                strEventName = "PLAYBACK_ERROR"
            }
            JTVQOELogEvent.JTVAdStartBuffering ->{
                asset_streamtype = "ad"
                strEventName = "BUFFERING_START"
                buffering_count++
            }
            JTVQOELogEvent.JTVAdStopBuffering ->{
                asset_streamtype = "ad"
                strEventName = "BUFFERING_END"
            }
        }

        // Missing keys give 0. A non-numeric value makes getInt throw, and nothing in this method
        // catches it.
        val pauseTime =  if (eventData.has("pauseTime")) eventData.getInt("pauseTime") else 0
        val videoStreamRate = if (eventData.has("videoStreamRate")) eventData.getInt("videoStreamRate") else 0
        // Later checks win: with {"loadingTime":300,"bufferTime":50} the value is 50. The priority
        // runs loadingTime, internetBandWidth, bufferTime, playbackError, from lowest to highest.
        var value = 0

        if (eventData.has("loadingTime")) {
            value = eventData.getInt("loadingTime")
        }
        if (eventData.has("internetBandWidth")) {
            value = eventData.getInt("internetBandWidth")
        }
        if (eventData.has("bufferStart")) {
        }
        if (eventData.has("bufferTime")) {
            value = eventData.getInt("bufferTime")
        }
        if (eventData.has("playbackError")) {
            // The cast throws ClassCastException unless the stored value is an Integer, so a
            // String or Long fails here.
            value = eventData.get("playbackError") as Int
        }

        // These read the asset options, not the user-derived fields. {"subscriber_type":"FREE"}
        // alone gives SubCat "NO_PLAN"; adding "subscriber_id":"NO_SUB" gives SubCat "FREE".
        var sub_type : Any = ""
        var sub_id : Any = ""

        if(options.has("subscriber_type"))
            sub_type = options.get("subscriber_type")

        if(sub_type == "FREE"){
            sub_type = "NO_PLAN"
        }

        sub_id = if (options.has("subscriber_id") &&  options.get("subscriber_id").toString() == "NO_SUB")
            "FREE"
        else
            sub_type

        // DeviceId carries the device number, not getDeviceId. Timestamp is epoch milliseconds.
        // The getSequenceId call takes one number from the counter shared by every instance.
        eventPropertiesHashMap["AppName"] = JTVAnalyticsHelper.getAppName()
        eventPropertiesHashMap["AppVersion"] = JTVAnalyticsHelper.getCurrentAppVersion()
        eventPropertiesHashMap["SessionId"] = sessionId!!
        eventPropertiesHashMap["DevModel"] = JTVAnalyticsHelper.getDeviceModel()
        eventPropertiesHashMap["DeviceType"] = JTVAnalyticsHelper.getDeviceType()
        eventPropertiesHashMap["DeviceCat"] = JTVAnalyticsHelper.deviceCode
        eventPropertiesHashMap["DeviceId"] = JTVAnalyticsHelper.deviceNumberForAnalytics
        eventPropertiesHashMap["SubId"] = subscriber_id!!
        eventPropertiesHashMap["SubCat"] = sub_id
        eventPropertiesHashMap["Timestamp"] = Date().time
        eventPropertiesHashMap["SeqId"] = JTVAnalyticsHelper.getSequenceId()
        eventPropertiesHashMap["Value"] = value
        eventPropertiesHashMap["StreamRate"] = videoStreamRate
        eventPropertiesHashMap["StreamURL"] = StreamURL
        eventPropertiesHashMap["PlayerPos"] = pauseTime
        eventPropertiesHashMap["AssetId"] = assetId
        eventPropertiesHashMap["AssetCat"] = assetCat
        eventPropertiesHashMap["Title"] = asset_title
        eventPropertiesHashMap["SubChannel"] = sub_channel
        eventPropertiesHashMap["ContentType"] = "video"
        eventPropertiesHashMap["Runtime"] = asset_duration
        eventPropertiesHashMap["NavCategory"] = asset_navCat

        eventHashMap["EventType"] = strEventName
        eventHashMap["Properties"] = eventPropertiesHashMap

        Log.e("eventHashMap_____"," "+eventHashMap)
        // Posts the shared map. The "url" key that JTVPostRequest adds stays in eventHashMap for
        // later sends.
        JTVNetworkConnection().JTVPostRequest(qoeReportURL,eventHashMap) {
            Log.e("event--->>", "sendJTVRegistrationEvent: $it")
        }

    }
}
