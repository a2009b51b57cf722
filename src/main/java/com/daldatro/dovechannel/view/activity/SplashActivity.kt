/*
 * Runs app start-up from this screen and sends the user on to MainActivity or
 * ChooseProfileActivity. onCreate shows the layout, records the device id and, on first install,
 * turns the install referrer's jtv_data value into a deep link. The real chain starts in onResume:
 * onCreateInitMethod loads saved user and profile data, splashScreenTask gathers device data and
 * the launch deep link, makeDmsCall fetches config and may offer an update, and then either
 * configSuccess or authenticateExternalUser signs the user in before navigating. State moves
 * between steps through the AppController singleton, SharedPreferencesUtil and the static fields
 * of LinkingConfigUtils.
 */
package com.daldatro.dovechannel.view.activity

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.daldatro.dovechannel.Analytics.CineAnalytics.JTVAnalytics
import com.daldatro.dovechannel.Analytics.JTVFirebaseAnalytics.AnalyticsFirebase
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.databinding.ActivitySplashBinding
import com.daldatro.dovechannel.model.ProfileModel
import com.daldatro.dovechannel.model.UserAccountDetailsModel
import com.daldatro.dovechannel.model.UserAuthenticationModel
import com.daldatro.dovechannel.parser.AuthenticationParser
import com.daldatro.dovechannel.parser.DmsConfigParser
import com.daldatro.dovechannel.parser.LogoutParser
import com.daldatro.dovechannel.parser.ProfileDetailsParser
import com.daldatro.dovechannel.utils.AlertDialogUtils
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.LinkingConfigUtils
import com.daldatro.dovechannel.utils.SharedPreferencesUtil
import com.daldatro.dovechannel.utils.clearAllExternalUserData
import com.daldatro.dovechannel.utils.clearAllUserData
import com.daldatro.dovechannel.utils.customAlertCallingWithCallback
import com.daldatro.dovechannel.utils.getAdvertisingId
import com.daldatro.dovechannel.utils.getSerial
import com.daldatro.dovechannel.utils.getSessionId
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.haveNetworkConnection
import com.daldatro.dovechannel.utils.isTablet

import org.json.JSONObject

class SplashActivity : AppCompatActivity() {
    /**
     * Replaced by each profile response parsed in getExistingProfileStatus; only its maxKidAge and
     * profiles are read here.
     */
    private var userAccountDetailsModel:UserAccountDetailsModel = UserAccountDetailsModel()
    /**
     * Filled in configSuccess; when the config lookup or the AppController instance is null,
     * Kotlin's nullable toString gives the text "null", which is why that text is treated as
     * missing.
     */
    private var addSubProfileURL: String = ""
    /**
     * Token taken from an "external" deep link's query; it is also saved to preferences and to
     * AppController.
     */
    private var userToken = ""
    /**
     * Set from getUserEmail in onCreateInitMethod; empty means no regular user is signed in, so
     * configSuccess goes straight to home and authenticateExternalUser skips the forced logout.
     */
    private var userName = ""
    /**
     * Built in onCreate before startConnection, because the listener reads it when the referrer
     * service answers.
     */
    private lateinit var referrerClient:InstallReferrerClient


    /**
     * Inflated on first use, which is the setContentView call in onCreate.
     */
    private val binding: ActivitySplashBinding by lazy {
        ActivitySplashBinding.inflate(layoutInflater)
    }

    companion object {



        /**
         * Assigned the application context in onCreateInitMethod; reading it before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mContext: Context


    }

    private fun initDeepLinking(intent: Intent?) {
        val data: String? = intent!!.dataString
        val uri = Uri.parse(data)
        val scheme = uri.scheme
        val host = uri.host
        val path = uri.path
        var pathLastSegment = uri.lastPathSegment
        // Spaces are removed from the last segment, so "my show" is stored as "myshow".
        if (pathLastSegment != null && pathLastSegment.contains(" ")) {
            pathLastSegment = pathLastSegment.replace(" ", "")
        }
        val query = uri.query
        val fragment = uri.fragment
        val schemeSpecificPart = uri.schemeSpecificPart

        LinkingConfigUtils.isDeepLinking = true
        LinkingConfigUtils.deepLinkingScheme = scheme
        LinkingConfigUtils.deepLinkingHost = host
        LinkingConfigUtils.deepLinkingPath = path
        LinkingConfigUtils.deepLinkingLastPath = pathLastSegment
        LinkingConfigUtils.deepLinkingQuery = query
        LinkingConfigUtils.deepLinkingFragment = fragment
        LinkingConfigUtils.deepLinkingSchemeSpecificPart = schemeSpecificPart
        Log.e("DEEP_LINK_DATA", "Scheme:" + scheme)
        Log.e("DEEP_LINK_DATA", "Host:" + host)
        Log.e("DEEP_LINK_DATA", "Path:" + path)
        Log.e("DEEP_LINK_DATA", "Path111:" + pathLastSegment)
        Log.e("DEEP_LINK_DATA", "Fragment:" + fragment)

        // Every "data=" in the query is removed, and an empty result stores nothing, so an earlier
        // token stays in place.
        if(LinkingConfigUtils.deepLinkingQuery != null && LinkingConfigUtils.deepLinkingHost =="external"){
            userToken =  LinkingConfigUtils.deepLinkingQuery!!.replace("data=","")
            if(userToken.isNotEmpty()){
                SharedPreferencesUtil().setExternalUserToken(this,userToken)
                AppController.getInstance()!!.externalUserToken = userToken
            }
        }
    }

    /**
     * Only sets up the layout, the device id and the referrer lookup; the sign-in and navigation
     * chain starts from onResume, which runs after this.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val androidId: String? = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
        AppController.getInstance()!!.setDeviceId(androidId!!)
        referrerClient = InstallReferrerClient.newBuilder(this).build()

        // The referrer service answers on a callback after onCreate has returned, so a deep link
        // found here sets LinkingConfigUtils on its own schedule.
        referrerClient.startConnection(object : InstallReferrerStateListener{
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                // 0 means the connection to the referrer service was established
                if (responseCode == 0) {
                    try {

                        try {
                        // means this is first time check for deep linking and open screens  accordingly
                        if(!SharedPreferencesUtil().getAppInstallationStatus(this@SplashActivity)){
                            val response: ReferrerDetails = referrerClient.installReferrer
                            val referrerUrl: String = response.installReferrer
                            val referrerClickTime: Long = response.referrerClickTimestampSeconds
                            val appInstallTime: String? = response.installVersion
                            val appInstallBeginTime: Long = response.installBeginTimestampSeconds
                            val serverTimeStamp:Long = response.installBeginTimestampServerSeconds
                            val isGooglePlayInstant:Boolean = response.googlePlayInstantParam

                            Log.e("referrerUrl_____"," $referrerUrl")

                        try {



                            val referrerParts = referrerUrl.split("&")

                            val jtvData = referrerParts.firstOrNull { it.startsWith("jtv_data=") }
                                ?.substringAfter("jtv_data=")

                              jtvData?.let {

                                  val intent = Intent().apply {
                                      action = Intent.ACTION_VIEW
                                      this.data = Uri.parse(it)

                                  }
                                  initDeepLinking(intent)
                                }
                                ?: run {
                                    println("jtv_data not found")
                                }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                        }

                        // Closes the referrer connection once the read is done; the finally block
                        // below also closes it when the read throws.
                        referrerClient.endConnection()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } finally {
                        referrerClient.endConnection()
                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
            }
        })

        // The settings-changed flag shows the progress bar in place of the splash image;
        // authenticateUser and externalUserLogin reset this flag to false.
        if (SharedPreferencesUtil().getSettingsChanged(this)){
            binding.imgSplash.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.imgSplash.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        }
    }


    /**
     * Calls the logout API; local user data is cleared and logout analytics are sent only when it
     * succeeds. The callback gets the result either way, and authenticateExternalUser uses it to
     * decide whether to go on to the external login.
     */
    private fun forcefullyLogout(myCallBack: (Boolean) -> Unit){
        LogoutParser().callLogoutParser { isLogged: Boolean ->
            if (isLogged){
                clearAllUserData(this)
                JTVAnalytics.sendLogoutEvent()
                AnalyticsFirebase.logLogoutEvent()
            }
            myCallBack(isLogged)
        }
    }

    /*
   call profile status api
    */

    private fun getExistingProfileStatus(myCallBack: (Boolean) -> Unit){
        // Fetches the account's profiles, stores maxKidAge, and reports true only when a returned
        // profile id equals the saved selected profile id. For example, with a saved id "p2" and
        // profiles "p1" and "p3" it reports false. A null response or a null profile list also
        // gives false.
        ProfileDetailsParser().getMultipleProfiles { jsonObject: JSONObject? ->
            if(jsonObject !=null){
                userAccountDetailsModel = Gson().fromJson(
                    jsonObject.toString(),
                    UserAccountDetailsModel::class.java
                )
                AppController.getInstance()?.maxKidAge = userAccountDetailsModel.maxKidAge
                var isValidProfile = false
                if(userAccountDetailsModel.profiles != null){
                    val getProfileID = userAccountDetailsModel.profiles!!.filter { model: ProfileModel ->
                        model.id ==  SharedPreferencesUtil().getSelectedProfileID(this@SplashActivity)
                    }
                    getProfileID.isNotEmpty().also { isValidProfile = it }
                }

                myCallBack(isValidProfile)
            }else{
                myCallBack(false)
            }
        }
    }


    /**
     * Turns on multiProfileFeature when the config holds a non-empty addSubProfileURL; this method
     * never turns it off. A signed-in user on a multi-profile account first has the saved profile
     * checked. If that profile is no longer valid, its id and rating are cleared, which makes
     * authenticateUser open ChooseProfileActivity. With no signed-in user the screen goes straight
     * to home without authenticating.
     */
    fun configSuccess() {
        addSubProfileURL = AppController.getInstance()?.getDmsConfigData("addSubProfileURL").toString()

        if ((addSubProfileURL != "null") && (addSubProfileURL != "")) {
            AppController.getInstance()!!.multiProfileFeature = true
        }


        if( userName!="" && userName.isNotEmpty()){
            if(AppController.getInstance()!!.multiProfileFeature){
                getExistingProfileStatus { isValidProfile ->
                    if (!isValidProfile) {
                        SharedPreferencesUtil().setSelectedProfileAgeRating(this, 0)
                        SharedPreferencesUtil().setSelectedProfileID(this, "")
                    }
                    authenticateUser()
                }
            }else{
                authenticateUser()
            }
        }
        else{
            navigateToHome()
        }
    }

    /**
     * Records device type, serial and tablet flag in AppController and asks Firebase for the push
     * token. The token arrives on a listener, so deviceToken is set whenever that task finishes,
     * apart from the config call below. The installation id is only logged.
     */
    private fun splashScreenTask() {
        val serialNumber = getSerial(contentResolver)
        val isTablet = isTablet(this)
        AppController.getInstance()?.deviceType = "android"
        AppController.getInstance()?.deviceCode = "android"
        // When no serial is found, deviceNumber keeps whatever value it already had.
        if (serialNumber != null) {
            AppController.getInstance()?.deviceNumber = serialNumber
        }
        AppController.getInstance()?.deviceCategory = isTablet

        try {

            FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(OnCompleteListener<String> { task ->
                    if (!task.isSuccessful) {
                        Log.e("MaTag", "Fetching FCM registration token failed", task.exception)
                        return@OnCompleteListener
                    }
                    // Get new FCM registration token
                    val token = task.result
                    Log.e("FCM------", token.toString())

                    AppController.getInstance()?.deviceToken = token
                })

            //Fetching FID
            FirebaseInstallations.getInstance().id
                .addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.e("MaTag", "Fetching FCM registration token failed", task.exception)
                    } else {
                        val token = task.result
                        Log.d("FID---", "onCreate: ${token}")
                    }
                })

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The launch intent's deep link is recorded before makeDmsCall, because the external-token
        // decision there reads what initDeepLinking saved.
        val launchIntent = intent
        val data = launchIntent.data
        if (data != null) {
            initDeepLinking(launchIntent)
        }
        makeDmsCall()
    }

    /**
     * Clearing the task leaves MainActivity as the only screen, so Back does not return to this
     * screen; finish closes it as well.
     */
    private fun navigateToHome() {
        val intent = Intent(this@SplashActivity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }


    /**
     * Re-authenticates the saved user. On success, every non-empty field of the returned model is
     * put into a string map, which is pushed to AppController and saved. is_blocked is always
     * stored, and profiles and wallet_info are stored as their toString text. Failure or a null
     * model skips the map, and failure always goes to home.
     */
    private fun authenticateUser() {
        val service: AuthenticationParser = AuthenticationParser()
        service.authenticateUser { isLogged: Boolean, m: UserAuthenticationModel? ->
            SharedPreferencesUtil().setSettingsChanged(this@SplashActivity,false)
            if (isLogged) {
                val map: HashMap<String, String> = HashMap()
                if (m != null) {
                    if (m.UId != "") {
                        map["UId"] = m.UId.toString()
                    }
                    if (m.id != 0) {
                        map["id"] = m.id.toString()
                    }
                    if (m.username != "") {
                        map["username"] = m.username.toString()
                    }
                    if (m.uname != "") {
                        map["uname"] = m.uname.toString()
                    }
                    if (m.email  != "") {
                        map["email"] = m.email .toString()
                    }
                    if (m.status != "") {
                        map["status"] = m.status.toString()
                    }
                    if (m.reg_time  != "") {
                        map["reg_time"] = m.reg_time .toString()
                    }
                    if (m.fname  != "") {
                        map["fname"] = m.fname .toString()
                    }
                    if (m.lname != "") {
                        map["lname"] = m.lname.toString()
                    }
                    if (m.reg_device != "") {
                        map["reg_device"] = m.reg_device.toString()
                    }

                    map["is_blocked"] = m.is_blocked.toString()

                    if (m.sub_device != "") {
                        map["sub_device"] = m.sub_device.toString()
                    }
                    if (m.profiles != null) {
                        map["profile"] = m.profiles.toString()
                    }
                    if (m.wallet_info != null) {
                        map["wallet_info"] = m.wallet_info.toString()
                    }
                    AppController.getInstance()?.pushUserData(map)
                    SharedPreferencesUtil().setUser(map, this@SplashActivity)
                }
                //Have to check selected Profile ID to Navigate at Home
                val selectedProfileId = SharedPreferencesUtil().getSelectedProfileID(this@SplashActivity)!!.isNotEmpty()
                val selectedProfileRating = SharedPreferencesUtil().getSelectedProfileAgeRating(this@SplashActivity)!=0
                if(selectedProfileId || selectedProfileRating){
                    navigateToHome()
                }else{
                    if(AppController.getInstance()!!.multiProfileFeature){
                        AppController.getInstance()!!.navigationThroughApp = true
                        // navigationThroughApp is set first, as onCreateInitMethod also does
                        // before starting up.
                        val intent = Intent(this@SplashActivity, ChooseProfileActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        finish()
                    }else{
                        navigateToHome()
                    }

                }
            } else {
                navigateToHome()
            }
        }
    }


    /**
     * Used when the saved external status already says the user is logged in. The status is
     * updated only when a model comes back, and it is true only when isLogged is true. The user
     * map and deep-link data are left alone, and the screen always goes to home.
     */
    private fun externalUserCheckAuthentication(alreadyLoggedIn:Boolean){
        val service: AuthenticationParser = AuthenticationParser()
        service.authenticateExternalUser(
            alreadyLoggedIn
        ) { isLogged: Boolean, m: UserAuthenticationModel? ->
            if (m != null) {
                AnalyticsFirebase.logLoginEvent()
                var externalUserStatus:Boolean = false
                if (isLogged){
                    externalUserStatus = true
                }
                SharedPreferencesUtil().setExternalUserStatus(this@SplashActivity,externalUserStatus)
                AppController.getInstance()!!.externalUserStatus = externalUserStatus
            }
            navigateToHome()
        }
    }

    /**
     * Logs the external user in: builds the same user map as authenticateUser plus partner and
     * plan, saves it, and stores the external status. A model with isLogged false still saves the
     * map but sets the status to false. A null model clears all external user data. Deep-link data
     * is cleared on both paths, and the screen always goes to home, never to the profile chooser.
     */
    private fun externalUserLogin(alreadyLoggedIn:Boolean){
        val service: AuthenticationParser= AuthenticationParser()
        service.authenticateExternalUser(
            alreadyLoggedIn
        ) { isLogged: Boolean, m: UserAuthenticationModel? ->
            SharedPreferencesUtil().setSettingsChanged(this@SplashActivity,false)
            val map: HashMap<String, String> = HashMap()
            if (m!=null) {
                if (m.UId != "") {
                    map["UId"] = m.UId.toString()
                }
                if (m.id != 0) {
                    map["id"] = m.id.toString()
                }
                if (m.username != "") {
                    map["username"] = m.username.toString()
                }
                if (m.uname != "") {
                    map["uname"] = m.uname.toString()
                }
                if (m.email  != "") {
                    map["email"] = m.email .toString()
                }
                if (m.status != "") {
                    map["status"] = m.status.toString()
                }
                if (m.reg_time  != "") {
                    map["reg_time"] = m.reg_time .toString()
                }
                if (m.fname  != "") {
                    map["fname"] = m.fname .toString()
                }
                if (m.lname != "") {
                    map["lname"] = m.lname.toString()
                }
                if (m.reg_device != "") {
                    map["reg_device"] = m.reg_device.toString()
                }
                map["is_blocked"] = m.is_blocked.toString()
                if (m.sub_device != "") {
                    map["sub_device"] = m.sub_device.toString()
                }
                if (m.profiles != null) {
                    map["profile"] = m.profiles.toString()
                }
                if (m.wallet_info != null) {
                    map["wallet_info"] = m.wallet_info.toString()
                }


                if (m.partner  != "") {
                    map["partner"] = m.partner .toString()
                }
                if (m.plan  != "") {
                    map["plan"] = m.plan .toString()
                }

                AppController.getInstance()?.pushUserData(map)
                SharedPreferencesUtil().setUser(map, this@SplashActivity)
                AnalyticsFirebase.logLoginEvent()

                if(LinkingConfigUtils.isDeepLinking) {

                    LinkingConfigUtils.clearAllData()
                }
                var externalUserStatus:Boolean = false
                if (isLogged){
                    externalUserStatus = true
                }
                SharedPreferencesUtil().setExternalUserStatus(this@SplashActivity,externalUserStatus)
                AppController.getInstance()!!.externalUserStatus = externalUserStatus
                LinkingConfigUtils.clearAllData()
            }else{  //in case of fail authorization by external user
                clearAllExternalUserData(this@SplashActivity)
                LinkingConfigUtils.clearAllData()
            }
            navigateToHome()
        }
    }


    /**
     * Reached from makeDmsCall only when a saved external token is non-empty. If the external user
     * is not logged in yet while a regular user is signed in, that user is logged out first. The
     * external login then runs only if the logout succeeded; otherwise the screen goes to home. An
     * already logged-in external user is only checked, and anyone else is logged in directly.
     */
    private fun authenticateExternalUser(alreadyLoggedIn:Boolean){
        if( !alreadyLoggedIn && userName.isNotEmpty() && AppController.getInstance()!!.externalUserToken.isNotEmpty() ){
            //logout then login
            forcefullyLogout { login ->
                if (login) {
                    externalUserLogin(alreadyLoggedIn)
                } else {
                    navigateToHome()
                }
            }
        }else{
            if (alreadyLoggedIn){
                externalUserCheckAuthentication(alreadyLoggedIn)
            }else{
                externalUserLogin(alreadyLoggedIn)
            }
        }
    }


    /**
     * Fetches the remote config, fills regData, then picks a route. A required update shows a
     * one-button dialog that can be dismissed by tapping outside, and an optional update shows Ok
     * and Cancel. In both dialogs, the path that does not open the store continues through
     * configSuccess, so it never takes the external-token branch. With no update, a saved
     * non-empty external token leads to authenticateExternalUser; otherwise configSuccess runs.
     */
    private fun  makeDmsCall(){

        DmsConfigParser().configParse { _, updateAvailable, needToUpdate ->
            // The screens before Home report registrations with the session and the config's report URL.
            AppController.getInstance()!!.regData.put("sessionId", getSessionId(this))
                .put("regReportURL", AppController.getInstance()?.getDmsConfigData("regReportURL").toString())
                .put("secondaryRegReportUrl", "")
            if(needToUpdate){
                AlertDialogUtils.Builder(this@SplashActivity)
                    .setTitle("Update Available")
                    .setMessage("Please update your app to the latest version to take advantage of the latest bug fixes and new features!!!")
                    .setCustomButtonText("Ok")
                    .setSingleBtnShow(true)
                    .setCancelableOnTouchOutside(true)
                    .OnPositiveClicked(object : AlertDialogUtils.AlertDialogListener {
                        override fun OnClick() {
                            // Opens the Play Store listing for this package and closes the screen,
                            // so start-up stops here.
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                            finish()
                        }
                    })
                    .OnNegativeClicked(object : AlertDialogUtils.AlertDialogListener {
                        override fun OnClick() {
                            configSuccess()
                        }
                    })
                    .build()
            }else{
                if (updateAvailable){
                    AlertDialogUtils.Builder(this@SplashActivity)
                        .setTitle("Update Available")
                        .setMessage("Please update your app to the latest version to take advantage of the latest bug fixes and new features.")
                        .setPositiveBtnText("Ok")
                        .setNegativeBtnText("Cancel")
                        .setSingleBtnShow(false)
                        .setCancelableOnTouchOutside(false)
                        .OnPositiveClicked(object : AlertDialogUtils.AlertDialogListener {
                            override fun OnClick() {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                                finish()
                            }
                        })
                        .OnNegativeClicked(object : AlertDialogUtils.AlertDialogListener {
                            override fun OnClick() {
                                configSuccess()
                            }
                        })
                        .build()
                }else{
                    if(SharedPreferencesUtil().getExternalUserToken(this@SplashActivity) != null){

                        if(SharedPreferencesUtil().getExternalUserToken(this@SplashActivity)!!.isNotEmpty()){

                            AppController.getInstance()!!.externalUserToken = SharedPreferencesUtil().getExternalUserToken(this@SplashActivity)!!
                            // The saved external status is passed as alreadyLoggedIn, which picks
                            // check or login in authenticateExternalUser.
                            authenticateExternalUser(SharedPreferencesUtil().getExternalUserStatus(this@SplashActivity))

                        }else{
                            configSuccess()
                        }

                    }else{
                        configSuccess()
                    }
                }
            }

        }
    }


    /**
     * Runs on every resume with a network connection, including after the user returns from the
     * settings screen. It restores the saved user map, profile id and age rating into
     * AppController, sets the shared context, and reads the signed-in email into userName before
     * splashScreenTask needs it.
     */
    private fun onCreateInitMethod(){
        AppController.getInstance()!!.navigationThroughApp = true
        if(SharedPreferencesUtil().getUser(this@SplashActivity)!=null && !SharedPreferencesUtil().getUser(this@SplashActivity)!!.isEmpty()){
            val user = SharedPreferencesUtil().getUser(this@SplashActivity)
            if (user != null) {
                AppController.getInstance()?.pushUserData(user)
            }
        }
        if(SharedPreferencesUtil().getSelectedProfileID(this@SplashActivity) != null){
            AppController.getInstance()!!.profileId = SharedPreferencesUtil().getSelectedProfileID(this@SplashActivity)!!
        }
        SharedPreferencesUtil().getSelectedProfileAgeRating(this@SplashActivity)
        AppController.getInstance()!!.profileRating = SharedPreferencesUtil().getSelectedProfileAgeRating(this@SplashActivity)
        mContext = this.applicationContext
        AppController.getInstance()!!.context = mContext
        userName = getUserEmail()

        // GlobalScope runs this on a background dispatcher, so the blocking advertising-id calls
        // stay off the main thread and finish after start-up continues. allowTracking is the
        // inverse of the limit flag, so a user who limits ad tracking gives allowTracking false.
        GlobalScope.launch {
            val advertisingId = getAdvertisingId(applicationContext)
            AppController.getInstance()?.deviceAdvertisingId = advertisingId.toString()
            val adInfo: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
            val isLimitAdTrackingEnabled: Boolean = adInfo.isLimitAdTrackingEnabled
            AppController.getInstance()?.allowTracking = !isLimitAdTrackingEnabled
        }

        splashScreenTask()
    }


    /**
     * A link delivered to the running screen is only recorded in LinkingConfigUtils; the start-up
     * chain is not restarted here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val data = intent?.data
        if (data != null) {
            initDeepLinking(intent)
        }

    }

    /**
     * Only forwards to the superclass; no request code is handled on this screen.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }
    /**
     * Without a network connection, a dialog is shown. Its "positive" result clears
     * navigationThroughApp and opens wireless settings. When the user comes back, onResume runs
     * again and retries. With a connection, the whole start-up chain runs.
     */
    override fun onResume() {
        super.onResume()
        if (!haveNetworkConnection(this@SplashActivity)) {
            val title:String = resources.getString(R.string.offline_status_title)
            val message:String = resources.getString(R.string.offline_status_message)

            customAlertCallingWithCallback(this,
                title,
                message,
                "Ok",
                "") { it: String? ->

                    if (it == "positive") {
                        AppController.getInstance()!!.navigationThroughApp = false
                        this.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                    }
                }

        } else {
            onCreateInitMethod()
        }
    }

}
