/*
 * Gathers device and user details for analytics reporters, such as the QoE reporter, which reads
 * the app name, app version, device model, type, category and number, plus a running sequence id
 * for each event. Device fields are filled once, when the singleton is first accessed, from Build,
 * the system display metrics and AppController, and they never change after that. User status and
 * full name are recomputed from AppController's current user data on every read. The sequence
 * counter is process-wide state that goes up by one per request until setSequenceId resets it.
 */
package com.daldatro.dovechannel.Analytics.JTVAnalytics

import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics

import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.getDeviceCategory
import com.daldatro.dovechannel.utils.getDeviceNumber
import com.daldatro.dovechannel.utils.getUserFirstName
import com.daldatro.dovechannel.utils.getUserLastName
import com.daldatro.dovechannel.utils.getUserStatus

import java.text.SimpleDateFormat
import java.util.Date

object JTVAnalyticsHelper {

    private lateinit var appName: String
    /**
     * Copy of deviceCode taken during init. setDeviceCode is called only there, so get_dc and
     * deviceCode return the same value.
     */
    private lateinit var _dc: String
    private lateinit var deviceType: String
    private lateinit var deviceModel: String
    private lateinit var brand: String
    private lateinit var osVer: String
    private lateinit var deviceNum: String
    private lateinit var deviceId: String
    private lateinit var idfa: String
    private var userStatus: String =""
    private var name: String = ""
    private var seqId: Int = 0
    var deviceScreen: String = ""
        private set
    var deviceCode: String = ""
        private set


    /**
     * Runs once, on first access to the object; device fields are fixed from then on, while
     * userStatus and name are re-read from the current user whenever they are requested.
     */
    init {
        // These two calls must run before the assignments below, because _dc and deviceType read
        // deviceCode; run later, those fields would capture the empty default.
        setDeviceScreen()
        setDeviceCode()

        appName ="dove"
        _dc = deviceCode
        // For example, if getDeviceCategory returns "phone", deviceType becomes "android-phone".
        deviceType = "android" + "-" + _dc
        deviceModel = Build.MODEL
        brand = Build.BRAND
        osVer = Build.VERSION.RELEASE.toString()
        deviceNum = getDeviceNumber()
        // The `!!` throws if AppController has no instance yet, which makes the object's
        // initialization fail, so the first access must come after AppController is set up.
        deviceId = AppController.getInstance()!!.getDeviceid()
        idfa = AppController.getInstance()!!.deviceAdvertisingId
        refreshUser()
    }

    /**
     * Clears both fields first so values from a previous user cannot survive. With user data,
     * status "active" becomes "subscriber", "suspended" becomes "former_sub", and any other status
     * leaves an empty string. Without user data, the status is "unregistered" and the name stays
     * empty.
     */
    private fun refreshUser() {
        userStatus = ""
        name = ""
        if (AppController.getInstance()!!.userData != null) {
            val status = getUserStatus()
            if (status == "active") {
                userStatus = "subscriber"
            } else if (status == "suspended") {
                userStatus = "former_sub"
            }
            name = getUserFirstName() + " " + getUserLastName()
        } else {
            userStatus = "unregistered"
        }
    }

    private fun setDeviceCode() {
        deviceCode = getDeviceCategory()
    }

    private fun setDeviceScreen() {
        // Uses the system-wide metrics rather than an activity's, read once; a width of 1080 and
        // height of 1920 give "1080x1920".
        val displayMetrics: DisplayMetrics = Resources.getSystem().getDisplayMetrics()
        val width: Int = displayMetrics.widthPixels
        val height: Int = displayMetrics.heightPixels
        deviceScreen ="" +width + "x" + height
    }

    fun getAppName(): String {
        return this.appName
    }

    /**
     * Re-reads the current user on each access, so a login or logout after init is reflected here.
     */
    val analyticsUserStatus: String
        get() {
            refreshUser()
            return userStatus
        }

    fun getCurrentAppVersion(): String {
        return "5.1.1"
    }

    fun getDeviceType(): String {
        return this.deviceType
    }

    fun getDeviceId(): String {
        return this.deviceId
    }

    val IDFA: String
        get() = idfa

    fun getDeviceModel(): String {
        return deviceModel
    }

    val deviceNumberForAnalytics: String
        get() = deviceNum

    fun getBrand(): String {
        return brand
    }

    fun getOsVer(): String {
        return this.osVer
    }

    val currentYear: String
        get() {
            // Formats the current time with the "yyyy" pattern, giving the year as four digits in
            // the default time zone.
            return SimpleDateFormat("yyyy").format(Date())
        }

    fun getUserFullName(): String {
        refreshUser()
        return this.name
    }

    fun get_dc(): String {
        return this._dc
    }

    /**
     * Increments before returning, so the first call after start returns 1, and after
     * setSequenceId(10) the next call returns 11.
     */
    fun getSequenceId(): Int {
        seqId = seqId + 1
        return seqId
    }

    fun setSequenceId(seqId: Int) {
        this.seqId = seqId
    }
}
