/*
 * Collects device facts into process-wide fields and turns them into a JSON object for analytics.
 * config reads the screen size, Build properties and values held by AppController, and payload
 * copies the stored fields into a new JSONObject on each read. Because the fields start as
 * defaults, payload only reflects the device after config has run.
 */
package com.daldatro.dovechannel.Analytics.CineAnalytics

import android.content.res.Resources
import android.os.Build
import com.daldatro.dovechannel.utils.AppController
import org.json.JSONException
import org.json.JSONObject

object Device {
    private var deviceId: String = ""
    private var deviceName = ""
    private var deviceCategory: String = ""
    private var deviceType: String = ""
    private var manufacturer: String = ""
    private var resolution: String = ""
    private var osVersion: String = ""
    private var deviceModel: String = ""
    private var idfa : String = "NO_SUB"

    //Store Screen Resolution
    private fun setDeviceScreen(){
        // Resources.getSystem() gives the system display metrics without needing an activity
        // context; a 1080 by 2340 screen is stored as "1080x2340".
        val metrics = Resources.getSystem().displayMetrics
        val metaInfo  = "${metrics.widthPixels}x${metrics.heightPixels}"
        resolution = metaInfo
    }

    /**
     * Each AppController.getInstance()!! here throws NullPointerException if the controller
     * instance is not yet available, so call this only once it exists.
     */
    fun config(){
        setDeviceScreen()
        deviceId= AppController.getInstance()!!.getDeviceid()
        deviceName = Build.DEVICE
        if(AppController.getInstance()!!.deviceCategory == "phone"){
            deviceCategory = AnalyticsConfig.DeviceCategory.PHONE
        } else {
            deviceCategory = AnalyticsConfig.DeviceCategory.TAB
        }
        deviceCategory = AppController.getInstance()!!.deviceCategory

        // The device type is always the ANDROID constant, whatever the hardware.
        deviceType = AnalyticsConfig.DeviceType.ANDROID
        manufacturer = Build.MANUFACTURER
        osVersion = Build.VERSION.RELEASE
        deviceModel = Build.MODEL
        // idfa keeps "NO_SUB" until this call replaces it with the value AppController holds.
        idfa = AppController.getInstance()!!.deviceAdvertisingId
    }

    /**
     * A fresh JSONObject is built on every read, so later config calls show up in the next
     * payload; the Throws annotation exposes JSONException to Java callers.
     */
    @get:Throws(JSONException::class)
    val payload: JSONObject get() {
        val payLoad = JSONObject()
        payLoad.put("device_id", deviceId)
        payLoad.put("device_name", deviceName)
        payLoad.put("device_category", deviceCategory)
        payLoad.put("device_type", deviceType)
        payLoad.put("manufacturer", manufacturer)
        payLoad.put("resolution", resolution)
        payLoad.put("os_version", osVersion)
        payLoad.put("device_model", deviceModel)
        payLoad.put("idfa", idfa)
        return payLoad
    }
}
