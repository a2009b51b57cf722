/*
 * Shows a "Choose Profile" header above a ProfilesListLayout and lets the user pick a profile. On
 * each resume, an offline device gets an alert that leads to wireless settings. An online device
 * with a stored email is authenticated again; success loads account details into the list, and
 * failure clears user data and goes to MainActivity. A picked profile either goes to PIN entry, if
 * secure, or is stored and opens MainActivity. AppController.navigationThroughApp is set true
 * before in-app navigation and false when the app goes to the background or to settings, and
 * onRestart sends init and launch analytics only while it is false.
 */
package com.daldatro.dovechannel.view.activity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.Analytics.CineAnalytics.JTVAnalytics
import com.daldatro.dovechannel.Analytics.CineAnalytics.User
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegEvent
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegistrationAnalytics
import com.daldatro.dovechannel.Analytics.JTVFirebaseAnalytics.AnalyticsFirebase
import com.daldatro.dovechannel.adapter.ProfileListAdapter
import com.daldatro.dovechannel.model.ProfileModel
import com.daldatro.dovechannel.model.UserAccountDetailsModel
import com.daldatro.dovechannel.model.UserAuthenticationModel
import com.daldatro.dovechannel.parser.AuthenticationParser
import com.daldatro.dovechannel.parser.ProfileDetailsParser
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.SharedPreferencesUtil
import com.daldatro.dovechannel.utils.clearAllUserData
import com.daldatro.dovechannel.utils.customAlertCallingWithCallback
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.haveNetworkConnection
import com.daldatro.dovechannel.utils.isAppInBackground
import com.daldatro.dovechannel.utils.relativeLayoutBelowHorizontalCenterAlign
import com.daldatro.dovechannel.utils.relativeLayoutMatchMatch
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign
import com.daldatro.dovechannel.view.LayoutClasses.HeaderLayout
import com.daldatro.dovechannel.view.LayoutClasses.ProfilesListLayout
import org.json.JSONObject
import androidx.core.content.ContextCompat

class ChooseProfileActivity : AppCompatActivity(), ProfileListAdapter.ProfileClick
{
    // Replaced as a whole by every successful profile list response.
    private var userAccountDetailsModel: UserAccountDetailsModel = UserAccountDetailsModel()
    private var jtvRegistrationAnalytics: JTVRegistrationAnalytics = JTVRegistrationAnalytics()
    private var isEditMode: Boolean = false
    private lateinit var mainLayout: RelativeLayout
    private lateinit var profileListLayout: ProfilesListLayout

    // initLayout must run before setUpView, which adds the lateinit views to mainLayout, and
    // setContentView comes last. Registration analytics are configured only when user data is
    // present.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppController.instance!!.userData != null) {
            jtvRegistrationAnalytics.configJTVRegistrationAnalytics(AppController.instance!!.regData, AppController.instance!!.userData!!)
        }
        initLayout()
        setUpView(this)
        setContentView(mainLayout)
    }

    // Runs on every return to this screen, so authentication and the profile list reload each
    // time, for example after coming back from InputPinActivity or from settings.
    override fun onResume() {
        super.onResume()
        if (!haveNetworkConnection(this)) {
            val title = resources.getString(R.string.offline_status_title)
            val message = resources.getString(R.string.offline_status_message)
            customAlertCallingWithCallback(this, title, message,
                "Ok", ""
            ) {
                // The positive button opens the wireless settings
                if (it == "positive") {
                    // Leaving for settings counts as leaving the app, so onRestart sends init and
                    // launch events when the user comes back.
                    AppController.instance!!.navigationThroughApp = false
                    startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                }
            }
        } else {
            Log.e("getUserEmail___", "" + getUserEmail())
            if (getUserEmail().isNotEmpty() && getUserEmail() != "") {
                authenticateUser()
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        if (!AppController.instance!!.navigationThroughApp) {
            JTVAnalytics.sendInitEvent()
            JTVAnalytics.sendLaunchEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVInit)
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVLaunch)
        }
    }

    override fun onStop() {
        super.onStop()
        // Distinguishes leaving the app from moving to another activity inside it; only the first
        // sends exit events.
        if (isAppInBackground(this)) {
            JTVAnalytics.sendExitEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVExit)
            AppController.instance!!.navigationThroughApp = false
        }
    }

    private fun initLayout() {
        mainLayout = RelativeLayout(this)
        // The activity acts as both context and ProfileClick listener, so profile taps arrive at
        // onClickProfile.
        profileListLayout = ProfilesListLayout(this@ChooseProfileActivity, this@ChooseProfileActivity)
    }

    private fun setUpView(context: ChooseProfileActivity) {
        val headerLayout = relativeLayoutMatchMatch()
        mainLayout.background = ContextCompat.getDrawable(this, R.drawable.mobile_background_gradient)
        mainLayout.layoutParams = headerLayout

        val header = HeaderLayout(context).apply {
            // The generated id lets the profile list be positioned below the header through
            // header.id.
            id = View.generateViewId()
            setResource("Choose Profile", "", "", false)
        }

        mainLayout.addView(
            relativeLayoutNoAlign(
                this, header,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 0, 0, 0, 15, 15, 10, 0
            )
        )

        mainLayout.addView(
            relativeLayoutBelowHorizontalCenterAlign(
                this, header.id,  profileListLayout,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 0, 0, 0, 15, 15, 15, 0
            )
        )
    }

    // secure, id and ageRating are read with !!, so a null value throws a NullPointerException.
    override fun onClickProfile(profile: ProfileModel) {
        // Secured profiles ask for the PIN first
        if (profile.secure!!) {
            // Set before starting the next screen so that this activity's onRestart does not treat
            // the return as a fresh launch.
            AppController.instance!!.navigationThroughApp = true
            val intent = Intent(this,InputPinActivity::class.java)
            intent.apply {
                putExtra("otherPage",true)
                putExtra("mainPage",true)
                putExtra("header","Enter your pin")
                // The whole ProfileModel travels in the Intent for InputPinActivity to use.
                putExtra("profile",profile)
            }
            startActivity(intent)
        } else {
            AppController.instance!!.navigationThroughApp = true
            SharedPreferencesUtil().setSelectedProfileID(this, "")
            SharedPreferencesUtil().setSelectedProfileAgeRating(this, 0)
            // The choice is saved to SharedPreferences and copied into AppController fields.
            SharedPreferencesUtil().setSelectedProfileID(this, profile.id!!)
            SharedPreferencesUtil().setSelectedProfileAgeRating(this, profile.ageRating!!)
            AppController.instance!!.profileId = profile.id!!
            AppController.instance!!.profileRating = profile.ageRating!!
            AppController.instance!!.selectedProfile = profile
            // Runs after AppController already holds the newly selected profile.
            User.config()
            JTVAnalytics.sendProfileSwitchEvent()
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TOP removes any activities above an existing MainActivity, and finish() keeps
            // this screen from coming back on Back.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
    }

    private fun authenticateUser() {
        val authenticationParser = AuthenticationParser()
        // The parser's result goes to onAuthenticationResult; only the success flag is used.
        authenticationParser.authenticateUser { success, model ->
            onAuthenticationResult(this, success, model)
        }
    }

    private fun onAuthenticationResult(activity: ChooseProfileActivity, success: Boolean, model: UserAuthenticationModel?) {
        if (success) {
            getProfileList()
        } else {
            // Unlike onClickProfile, this path does not call finish() after starting MainActivity.
            clearAllUserData(activity)
            AnalyticsFirebase.logLogoutEvent()
            val intent = Intent(activity, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity.startActivity(intent)
        }
    }

    private fun getProfileList() {
        val profileDetailsParser = ProfileDetailsParser()
        profileDetailsParser.getMultipleProfiles { result ->
            onProfileListResponse(this, result)
        }
    }

    // A null result leaves the current list unchanged; a response without profileRatings adds no
    // ratings.
    private fun onProfileListResponse(activity: ChooseProfileActivity, result: JSONObject?) {
        result?.let {
            // Gson maps the whole response onto the model, and its maxKidAge and profileRatings
            // are then copied into AppController.
            activity.userAccountDetailsModel = Gson().fromJson(it.toString(), UserAccountDetailsModel::class.java)
            AppController.instance?.maxKidAge = activity.userAccountDetailsModel.maxKidAge
            activity.userAccountDetailsModel.profileRatings?.let { AppController.instance!!.setProfileRatingList(it) }
            Log.e("getProfileList", activity.userAccountDetailsModel.profiles.toString())

            // When profiles is null, the list layout keeps what it already shows.
            if (activity.userAccountDetailsModel.profiles != null) {
                val profiles = activity.userAccountDetailsModel.profiles!!
                activity.profileListLayout.setData(profiles, activity.isEditMode)
            }
        }
    }
}
