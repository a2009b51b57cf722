/*
 * Collects a session id, report URLs and subscriber identity from two JSON objects, then turns a
 * registration lifecycle event into a nested map of device and subscriber properties and posts it.
 * configJTVRegistrationAnalytics must run first: until then a send uses an empty session id, an
 * empty URL and the NO_SUB / NO_PLAN defaults held in the fields.
 */
package com.daldatro.dovechannel.Analytics.JTVAnalytics

import android.util.Log
import com.daldatro.dovechannel.utils.getUserPlanStatus
import java.util.Date
import org.json.JSONObject

class JTVRegistrationAnalytics{

    var deviceType = ""
    var sessionId = ""
    var subscriber_id = "NO_SUB"
    var subscriber_type = "NO_PLAN"


    var regReportURL = ""
    var secondaryRegReportUrl = ""
    var strEventName = ""

    /**
     * Each of the three keys is copied only when present, so a key missing from _reg leaves the
     * value from an earlier call in place. Subscriber type comes from getUserPlanStatus() either
     * way; only the subscriber id depends on whether _user is empty.
     */
    fun configJTVRegistrationAnalytics(_reg :JSONObject, _user :JSONObject) {
        Log.d("event-----------------", "configJTVRegistrationAnalytics: $_user")
        if(_reg.has("sessionId")) {
            sessionId =  _reg["sessionId"].toString()
        }
        if(_reg.has("regReportURL")) {
            regReportURL =  _reg["regReportURL"].toString()
        }
        if(_reg.has("secondaryRegReportUrl")) {
            secondaryRegReportUrl =  _reg["secondaryRegReportUrl"].toString()
        }
        if(_user.length() != 0){
            subscriber_type = getUserPlanStatus()

            // A missing or empty username gives NO_SUB, and a username of "no_sub" is turned into
            // "NO_SUB" by the next check, so both spellings report the same value.
            subscriber_id = if (_user.has("username") && (_user["username"].toString() != "")) _user["username"].toString() else "NO_SUB"

            if (subscriber_id == "NO_SUB" || subscriber_id == "no_sub"){
                subscriber_id = "NO_SUB"
            }
        }
        else{
            subscriber_id = "NO_SUB"
            subscriber_type = getUserPlanStatus()
        }
    }

   /**
    * Maps the enum to its event name, builds a fresh property map on each call and posts it to
    * regReportURL.
    */
   fun sendJTVRegistrationEvent(eventName: JTVRegEvent) {
       strEventName = when (eventName) {
            JTVRegEvent.JTVInstall -> {
                "INSTALL"
            }

            JTVRegEvent.JTVInit -> {
                "INIT"
            }

            JTVRegEvent.JTVLogin -> {
                "LOGIN"
            }

            JTVRegEvent.JTVLaunch -> {
                "LAUNCH"
            }

            JTVRegEvent.JTVRegister -> {
                "REGISTER"
            }

            JTVRegEvent.JTVExit -> {
                "EXIT"
            }
        }

        val eventPropertiesHashMap = hashMapOf<String, Any>()
        // The same session id fills both DistinctId and SessionId.
        eventPropertiesHashMap["DistinctId"] = sessionId
        eventPropertiesHashMap["AppName"] = JTVAnalyticsHelper.getAppName()
        eventPropertiesHashMap["AppVersion"] = JTVAnalyticsHelper.getCurrentAppVersion()
        eventPropertiesHashMap["DevModel"] = JTVAnalyticsHelper.getDeviceModel()
        eventPropertiesHashMap["DeviceCat"] = JTVAnalyticsHelper.deviceCode
        eventPropertiesHashMap["DeviceId"] = JTVAnalyticsHelper.getDeviceId()
        eventPropertiesHashMap["DeviceType"] = JTVAnalyticsHelper.getDeviceType()
        eventPropertiesHashMap["IDFA"] = JTVAnalyticsHelper.IDFA
        eventPropertiesHashMap["Manufacturer"] = JTVAnalyticsHelper.getBrand()
        eventPropertiesHashMap["OsVer"] = JTVAnalyticsHelper.getOsVer()
        eventPropertiesHashMap["ScreenSize"] = JTVAnalyticsHelper.deviceScreen
        eventPropertiesHashMap["SeqId"] = JTVAnalyticsHelper.getSequenceId()
        eventPropertiesHashMap["SessionId"] = sessionId
        eventPropertiesHashMap["SubCat"] = subscriber_type
        eventPropertiesHashMap["SubId"] = subscriber_id
        // Epoch milliseconds at the moment the event is built.
        eventPropertiesHashMap["Timestamp"] = Date().time
        eventPropertiesHashMap["Year"] = JTVAnalyticsHelper.currentYear

        // The top-level map ends up holding EventType, the nested Properties map, and a url key
        // that carries regReportURL.
        val eventHashMap = hashMapOf<String, Any>()
        eventHashMap["EventType"] = strEventName
        eventHashMap["Properties"] = eventPropertiesHashMap

       (eventHashMap as MutableMap<String, Any>).let { regReportURL?.let { it1 -> it["url"] = it1 } }

       val networkConnection = JTVNetworkConnection()
        // The callback only logs whatever the request hands back.
        networkConnection.JTVPostRequest(regReportURL, eventHashMap) {
            Log.d("event-----------------", "sendJTVRegistrationEvent: $it")
        }
    }
}
