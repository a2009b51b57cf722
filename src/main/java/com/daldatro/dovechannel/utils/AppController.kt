/*
 * Application subclass that registers itself as a process-wide singleton in onCreate and then acts
 * as a shared store of session, device, profile and navigation values. Callers reach it through
 * getInstance(), which returns null until onCreate has run, and read or write its fields and maps
 * directly. User key/value data lives in a companion-level map, while DMS config, profile ratings
 * and user JSON belong to the instance; each clear method resets its own subset.
 */
package com.daldatro.dovechannel.utils

import android.content.Context
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.multidex.MultiDexApplication

import com.daldatro.dovechannel.model.ProfileModel
import com.daldatro.dovechannel.model.ProfileRatingModel

import org.json.JSONObject

class AppController : MultiDexApplication() {


    var deviceType: String = ""
    var deviceCode: String = ""
    var deviceNumber: String = ""
    var deviceCategory: String = ""
    var deviceAdvertisingId = ""
    var deviceToken = ""
    private var deviceId = ""
    var privacyPolicy = ""
    var termsCondition = ""
    var cookiePolicy = ""
    var aboutUs = ""

    var externalUserToken = ""
    var externalUserStatus = false
    var navigationThroughApp = false

    var minimumAgeRating = 0
    private var canAddKids_profile = false

    var profileRating = 0
    var multiProfileFeature = false


    lateinit var context: Context
    var maxKidAge = 0
    /**
     * Filled by setProfileRatingList, which appends, so call clearProfileRatingList first to
     * replace the list rather than extend it.
     */
    val profileRatingList = ArrayList<ProfileRatingModel>()
    var allowTracking = false

    var selectedProfile = ProfileModel()
    val dmsConfigHashMap = HashMap<String, String>()

    private var userPlan = "FREE"
    private var userJson: JSONObject? = JSONObject()
    var selectedProfileRating = ProfileRatingModel()
    var regData = JSONObject()
    var profileId = ""
    var profileRatingStringValue = ""

    var watchListUrl = ""
    var continueWatchUrl = ""
    var rentedUrl = ""

    var previousActivity = ""

    private var homeView: View? = null

    var navCategory = ""
    var shelfName = ""
    var genreName = ""
    var channelName = ""
    var searchedChannelId = ""

    var livePlayingChannelId = ""

    var sentLaunchEvent = false
    /**
     * Created with no value, so observers receive nothing until one is set.
     */
    val isAppResumed = MutableLiveData<Boolean>()
    private var isAppComeBack = false
    private var isFirebaseLaunched = false


    companion object {

        val TAG = AppController::class.java.simpleName!!
        /**
         * Held in the companion, so this one map backs getUserData, addUserData, pushUserData and
         * clearUserData on every instance.
         */
        var userHashMap = HashMap<String, String>()

        /**
         * The getter is synchronized; only onCreate writes the value, through the private setter.
         */
        @get:Synchronized @get:JvmName("instance")
        var instance: AppController? = null
            private set

        @JvmStatic fun getInstance(): AppController? = instance
    }


    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    fun getUserHashMap(): HashMap<String, String> {
        return userHashMap
    }

    fun getDeviceid(): String {
        return deviceId
    }

    fun setDeviceId(device_id: String) {
        deviceId = device_id
    }

    fun getHomeView(): View? {
        return homeView
    }

    fun setHomeView(view: View) {
        homeView = view
    }

    /**
     * Wraps userJson, which starts as an empty JSONObject; null may be assigned, and
     * clearUserJsonData replaces it with a new empty object.
     */
    var userData: JSONObject?
        get() = userJson
        set(userData) {
            userJson = userData
        }

    /**
     * Reads the key/value map, not the JSON from userData; a missing key gives null.
     */
    fun getUserData(key: String): String? {
        return userHashMap[key]
    }

    fun addDmsConfigData(key: String, value: String) {
        dmsConfigHashMap[key] = value
    }

    fun getDmsConfigData(key: String): String? {
        return dmsConfigHashMap[key]
    }

    fun addUserData(key: String, value: String) {
        userHashMap[key] = value
    }

    fun pushDmsConfigData(user: HashMap<String, String>) {
        dmsConfigHashMap.putAll(user)
    }

    /**
     * putAll overwrites entries that share a key with the argument and keeps all other keys, as in
     * pushDmsConfigData.
     */
    fun pushUserData(user: HashMap<String, String>) {
        userHashMap.putAll(user)
    }

    fun setProfileRatingList(list: ArrayList<ProfileRatingModel>) {
        profileRatingList.addAll(list)
    }

    fun clearProfileRatingList() {
        profileRatingList.clear()
    }

    fun setCanAddProfile(status: Boolean) {
        this.canAddKids_profile = status
    }

    fun canAddKidsProfile(): Boolean {
        return this.canAddKids_profile
    }

    fun setIsAppComeBack(status: Boolean) {
        this.isAppComeBack = status
    }

    fun launchFirebase(status: Boolean) {
        this.isFirebaseLaunched = status
    }

    /**
     * Clears the user map and the three list URLs only; userJson, the selected profile and the DMS
     * config keep their values.
     */
    fun clearUserData() {
        userHashMap.clear()
        rentedUrl = ""
        continueWatchUrl = ""
        watchListUrl = ""
    }

    fun removeSearchedChannelId() {
        searchedChannelId = ""
    }

    fun clearUserJsonData() {
        userJson = JSONObject()
    }

}
