/*
 * Holds one playing asset's details and the viewer's subscriber identity, and posts a playback or
 * ad event about them to a view report URL. configJTVViewAnalytics reads the asset JSON and the
 * app's user data into fields. sendJTVViewEvent then merges those fields with per-event timing
 * from eventData and with device details into a property map and posts it. Both maps are fields
 * reused across sends, so a key written by an earlier event stays until a later one overwrites it.
 * Asset type and stream type are re-read from the stored options on each non-ad send.
 */
package com.daldatro.dovechannel.Analytics.JTVAnalytics

import android.util.Log
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.getQualifiedNavCat
import com.daldatro.dovechannel.utils.getUserPlanStatus
import java.util.Date
import org.json.JSONObject

class JTVViewReportAnalytics{

    private var sessionId = ""
    private var idfa = ""

    private var subscriber_id = "NO_SUB"
    private var subscriber_type = "NO_PLAN"
    private var strEventName = ""

    /**
     * Kept between sends: keys are overwritten but never cleared. For example, an ad event still
     * carries the StreamType of an earlier event, or an idfa from earlier options.
     */
    private var eventPropertiesHashMap = hashMapOf<String, Any>()
    private var eventHashMap = hashMapOf<String, Any>()

    private var asset_id = ""
    private var asset_title = ""
    private var asset_url = ""
    private var asset_type = ""
    private var asset_streamtype = ""
    private var asset_subscribertype = ""
    private var asset_duration: Any = 0
    private var sub_channel =""
    private var ep_parent_id =""
    private var ep_parent_name =""
    private var navcat = "deeplinking"

    private var viewReportURL = ""
    private var secondaryViewReportURL = ""
    private var asset_navCat = ""

    private var options : JSONObject = JSONObject()
    private var userObj : JSONObject  = JSONObject()

    /**
     * Each asset field is set only when its key is present, so a key missing from _asset keeps the
     * previous asset's value; the two report URLs are the exception and fall back to an empty
     * string. Any exception is printed and swallowed, so fields assigned before the failure keep
     * their new values and the rest stay unchanged.
     */
    fun configJTVViewAnalytics(_asset :JSONObject) {
        try{
            options = _asset
            // userObj is replaced only when the app has user data; otherwise the previous user, or
            // an empty object, stays.
            if(AppController.instance?.userData != null) {
                userObj = AppController.instance?.userData!!
            }
            if(this.options.has("sessionId")) {
                sessionId =  this.options["sessionId"].toString()
            }
            if(this.options.has("id")) {
                asset_id =  this.options["id"].toString()
            }
            if(this.options.has("title")) {
                asset_title =  this.options["title"].toString()
            }
            if(this.options.has("type")) {
                asset_type =  this.options["type"].toString()
            }
            if(this.options.has("streamtype")) {
                asset_streamtype =  this.options["streamtype"].toString()
            }
            if(this.options.has("subscriber_type")) {
                asset_subscribertype =  this.options["subscriber_type"].toString()
            }
            if(this.options.has("sub_channel")) {
                sub_channel =  this.options.getString("sub_channel")
            }
            // Taken from getQualifiedNavCat() on every configure, not from the asset JSON.
            asset_navCat = getQualifiedNavCat()
            if(this.options.has("url")) {
                asset_url =  this.options.getString("url")
            }
            if(this.options.has("duration")) {
                asset_duration =  this.options["duration"]
            }
            if(this.options.has("navcat")) {
                navcat =  this.options["navcat"].toString()
            }
            // Parent id and title are read only for the two episode types; for other types they
            // keep whatever an earlier episodic asset set.
            if(asset_type == "episodic" || asset_type == "episode"){
                if(this.options.has("parent_id")) {
                    ep_parent_id =  this.options["parent_id"].toString()
                }
                if(this.options.has("parent_title")) {
                    ep_parent_name =  this.options["parent_title"].toString()
                }
            }

            if (userObj.length() != 0){
                subscriber_type = getUserPlanStatus()
                // A missing or empty username gives NO_SUB, and "no_sub" is normalised to "NO_SUB"
                // by the next check.
                subscriber_id = if (userObj.has("username") && (userObj["username"].toString() != "")) userObj["username"].toString() else "NO_SUB"
                if (subscriber_id == "NO_SUB" || subscriber_id == "no_sub"){
                    subscriber_id = "NO_SUB"
                }
                // idfa is read from the user object here, while the send reads idfa from the asset
                // options instead.
                if(userObj.has("idfa")) {
                    idfa =  userObj["idfa"].toString()
                }
            }
            else{
                subscriber_id = "NO_SUB"
                subscriber_type = getUserPlanStatus()
            }
            viewReportURL =  if(options.has("viewReportURL")) options["viewReportURL"].toString() else ""
            Log.e("viewReportURL_____" , " $viewReportURL")
            secondaryViewReportURL =  if(options.has("secondaryViewReportURL")) options["secondaryViewReportURL"].toString() else ""
        }catch (e :Exception) {
            e.printStackTrace()
        }
    }
    /**
     * The when sets both the event name and a marker in asset_streamtype: "ad" for the five ad
     * events and "" otherwise. The marker decides below whether stream type is refreshed from
     * options.
     */
    fun sendJTVViewEvent(eventData :JSONObject, eventName: JTVViewEvent) {
        strEventName =  when (eventName) {
            JTVViewEvent.JTVStartVideo -> {
                asset_streamtype = ""
                "START";
            }

            JTVViewEvent.JTVStopVideo -> {
                asset_streamtype = ""
                "STOP"
            }

            JTVViewEvent.JTVPauseVideo -> {
                asset_streamtype = ""
                "PAUSE"
            }

            JTVViewEvent.JTVResumeVideo -> {
                asset_streamtype = ""
                "RESUME"
            }
            JTVViewEvent.JTVHeartbeatVideo -> {
                asset_streamtype = ""
                "HEARTBEAT"
            }
            JTVViewEvent.JTVPauseCusterVideo -> {
                asset_streamtype = ""
                "CASTER_PAUSE"
            }
            JTVViewEvent.JTVResumeCusterVideo -> {
                asset_streamtype = ""
                "CASTER_RESUME"
            }
            JTVViewEvent.JTVAdStartVideo -> {
                asset_streamtype = "ad"
                "AD_BREAK_START"
            }
            JTVViewEvent.JTVAdSopVideo -> {
                asset_streamtype = "ad"
                "AD_BREAK_STOP"
            }
            JTVViewEvent.JTVAdvertiseStart -> {
                asset_streamtype = "ad"
                "START_AD"
            }
            JTVViewEvent.JTVAdvertiseEnd -> {
                asset_streamtype = "ad"
                "STOP_AD"
            }
            JTVViewEvent.JTVNoAdvertise -> {
                asset_streamtype = "ad"
                "NO_AD_RECVD"
            }

            JTVViewEvent.JTVPlaybackError -> {
                asset_streamtype = ""
                "PLAYBACK_ERROR"
            }
        }
        // Caps viewTime at 120 by writing into the caller's eventData. A viewTime of 300 is stored
        // back as 120 and reported as ViewTime 120, while 90 passes unchanged.
        if(eventData.has("viewTime") && eventData.getInt("viewTime") > 120) {
            eventData.put("viewTime", 120)
        }

        eventPropertiesHashMap["AppName"] = JTVAnalyticsHelper.getAppName()
        eventPropertiesHashMap["AppVersion"] = JTVAnalyticsHelper.getCurrentAppVersion()
        eventPropertiesHashMap["SessionId"] = sessionId
        eventPropertiesHashMap["DevModel"] = JTVAnalyticsHelper.getDeviceModel()
        eventPropertiesHashMap["DeviceType"] = JTVAnalyticsHelper.getDeviceType()
        eventPropertiesHashMap["DeviceCat"] = JTVAnalyticsHelper.deviceCode
        // DeviceId comes from deviceNumberForAnalytics here, unlike the registration report, which
        // calls getDeviceId().
        eventPropertiesHashMap["DeviceId"] = JTVAnalyticsHelper.deviceNumberForAnalytics
        eventPropertiesHashMap["AssetId"] = asset_id
        eventPropertiesHashMap["SubChannel"] = sub_channel
        eventPropertiesHashMap["Timestamp"] = Date().time
        // PlayerPos is read from the pauseTime key and defaults to 0 when that key is absent.
        eventPropertiesHashMap["PlayerPos"] = if(eventData.has("pauseTime")) eventData.getInt("pauseTime") else 0
        eventPropertiesHashMap["title"] = asset_title
        // Program fields start empty on every send and are filled only for episodic or episode
        // assets below.
        eventPropertiesHashMap["ProgramId"] = ""
        eventPropertiesHashMap["ProgramTitle"] = ""
        eventPropertiesHashMap["ViewTime"] = if(eventData.has("viewTime")) eventData.getInt("viewTime") else 0
        eventPropertiesHashMap["SubId"] = subscriber_id
        eventPropertiesHashMap["SubCat"] = subscriber_type
        eventPropertiesHashMap["OsVer"] = JTVAnalyticsHelper.getOsVer()
        eventPropertiesHashMap["ContentType"] = "video"
        eventPropertiesHashMap["SeqId"] = JTVAnalyticsHelper.getSequenceId()
        eventPropertiesHashMap["Tag"] = ""


        // For non-ad events, type and stream type are re-read from options, replacing the "" set
        // above. Ad events skip this block, so StreamType is not written and any earlier value
        // remains in the map.
        if (asset_streamtype != "ad"){
            asset_type = if(options.has("type")) options["type"].toString() else ""
            asset_streamtype = if(options.has("streamtype")) options["streamtype"].toString() else ""

            // Only the six listed types write StreamType; an unknown or empty type adds none. The
            // episode types also copy the parent id and title captured at configure time.
            when (asset_type) {
                "live" -> {
                    eventPropertiesHashMap["StreamType"] = asset_streamtype
                }
                "vod" -> {
                    eventPropertiesHashMap["StreamType"] = asset_streamtype
                }
                "music" -> {
                    eventPropertiesHashMap["StreamType"] = asset_streamtype
                }
                "short" -> {
                    eventPropertiesHashMap["StreamType"] = asset_streamtype
                }
                "episodic" -> {
                    eventPropertiesHashMap["StreamType"] = asset_streamtype
                    eventPropertiesHashMap["ProgramId"] = ep_parent_id
                    eventPropertiesHashMap["ProgramTitle"] = ep_parent_name
                }
                "episode" -> {
                    eventPropertiesHashMap["StreamType"] = asset_streamtype
                    eventPropertiesHashMap["ProgramId"] = ep_parent_id
                    eventPropertiesHashMap["ProgramTitle"] = ep_parent_name
                }
            }
        }
        eventPropertiesHashMap["RunTime"] = asset_duration
        eventPropertiesHashMap["AssetCat"] = asset_subscribertype
        eventPropertiesHashMap["NavCategory"] = asset_navCat

        // idfa here comes from the asset options and is added only when that key exists.
        if (options.has("idfa")){
            eventPropertiesHashMap["idfa"] = options["idfa"]
        }
        eventHashMap["EventType"] = strEventName
        eventHashMap["Properties"] = eventPropertiesHashMap


        val networkConnection = JTVNetworkConnection()
        // Posted to viewReportURL, which is empty when the options had no viewReportURL; the
        // callback only logs the result.
        networkConnection.JTVPostRequest(viewReportURL, eventHashMap) {
            Log.e("event--->>", "sendJTVRegistrationEvent: $it")
        }
    }
}
