/*
 * Shows the account's profiles as a "Who's watching?" screen where the user picks a profile, adds
 * one, or enters edit mode to change one. The view tree is built in code during onCreate, and the
 * profile list is fetched through ProfileDetailsParser in onResume and onRestart. Each fetch is
 * parsed with Gson into userAccountDetailsModel, which toggleEditMode and onClickProfile read
 * later. Before starting another activity, the code sets the shared AppController flag
 * navigationThroughApp to true. onRestart resends launch analytics only when that flag is false,
 * and onStop sends exit analytics when the app goes to the background.
 */
package com.daldatro.dovechannel.view.activity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.RelativeLayout
import android.widget.ScrollView
import com.google.gson.Gson
import com.daldatro.dovechannel.Analytics.CineAnalytics.JTVAnalytics
import com.daldatro.dovechannel.Analytics.CineAnalytics.User
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegEvent
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegistrationAnalytics
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.adapter.ProfileListAdapter
import com.daldatro.dovechannel.component.AddProfileComponent
import com.daldatro.dovechannel.component.ProfileComponent
import com.daldatro.dovechannel.model.ProfileModel
import com.daldatro.dovechannel.model.ProfileRatingModel
import com.daldatro.dovechannel.model.UserAccountDetailsModel
import com.daldatro.dovechannel.parser.ProfileDetailsParser
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.SharedPreferencesUtil
import com.daldatro.dovechannel.utils.customAlertCallingWithCallback
import com.daldatro.dovechannel.utils.haveNetworkConnection
import com.daldatro.dovechannel.utils.isAppInBackground
import com.daldatro.dovechannel.utils.relativeLayoutBelowHorizontalCenterAlign
import com.daldatro.dovechannel.utils.relativeLayoutCenterHorizontalAlign
import com.daldatro.dovechannel.view.LayoutClasses.HeaderLayout
import com.daldatro.dovechannel.view.LayoutClasses.ProfilesListLayout
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject

/**
 * Passed to ProfilesListLayout as its ProfileClick listener, so taps on a profile tile arrive in
 * onClickProfile.
 */
class ManageProfileActivity : AppCompatActivity(), ProfileListAdapter.ProfileClick {

    private lateinit var mainLayout: RelativeLayout
    private lateinit var headerLayout : HeaderLayout
    private lateinit var profileComponent : ProfileComponent
    private lateinit var middleLayout : RelativeLayout
    private lateinit var scrollView : ScrollView
    private lateinit var addProfileComponent: AddProfileComponent
    private lateinit var profileListLayout: ProfilesListLayout
    /**
     * Holds the header's right-hand label after the first toggle; createHeaderLayout sets the
     * initial "Edit" through a local of the same name instead.
     */
    private var rightText : String = ""
    /**
     * Controls both where a profile tap leads and whether the add-profile button is shown.
     */
    private var isEditMode = false

    /**
     * One field reused for the main and middle layouts, each of which gets a new params object.
     */
    private var layoutParams: RelativeLayout.LayoutParams? = null

    /**
     * Starts empty and is replaced on each successful load, so a failed load keeps the last
     * profiles.
     */
    private var userAccountDetailsModel = UserAccountDetailsModel()

    private val jtvRegistrationAnalytics = JTVRegistrationAnalytics()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration analytics are configured only when user data exists; regData is then read
        // with a non-null assertion.
        if (AppController.getInstance()?.userData != null) {
            jtvRegistrationAnalytics.configJTVRegistrationAnalytics(AppController.getInstance()!!.regData, AppController.getInstance()!!.userData!!)
        }
        // Order matters: initLayout fills the lateinit views, and the header must exist and have
        // an id before createMiddleLayout places the scroll view below it.
        initLayout()
        createMainLayout()
        createHeaderLayout()
        createMiddleLayout()
        setContentView(mainLayout)
    }

    private fun initLayout(){
        mainLayout = RelativeLayout(this)

        middleLayout = RelativeLayout(this)
        profileListLayout = ProfilesListLayout(this,this)
        headerLayout = HeaderLayout(this)
        profileComponent = ProfileComponent(this)
        scrollView = ScrollView(this)
        addProfileComponent = AddProfileComponent(this)
    }

    private fun createMainLayout(){
        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        mainLayout.layoutParams = layoutParams
        mainLayout.setBackgroundResource(R.drawable.mobile_background_gradient)
    }

    private fun createHeaderLayout(){
        // The generated id is what createMiddleLayout uses to anchor the scroll view below the
        // header.
        headerLayout.id = View.generateViewId()
        val title = "Who's watching?"
        val rightText = "Edit"
        headerLayout.setResource(title,rightText, "",true)
        mainLayout.addView(headerLayout)
        headerLayout.backBtnClick {
            onBackClicked()
        }

        headerLayout.rightTextClick {
            toggleEditMode()
        }
    }

    /**
     * Each call flips the mode: entering edit mode hides the add-profile button and relabels the
     * header "Cancel"; leaving restores "Edit" and the button.
     */
    private fun toggleEditMode() {
        isEditMode = !isEditMode
        rightText = if (isEditMode) "Cancel" else "Edit"


        addProfileComponent.visibility = if (isEditMode) {
            View.GONE
        } else {
            View.VISIBLE
        }

        headerLayout.changeRightText(rightText)

        // Before the first successful load, the default model has no profiles, so the list is
        // only redrawn when they are present.
        val list = userAccountDetailsModel.profiles
        if (list != null) profileListLayout.setData(list, isEditMode)

    }


    private fun createMiddleLayout() {

        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        middleLayout.layoutParams = layoutParams

        // The id lets the add-profile button be aligned directly below the list.
        profileListLayout.id = View.generateViewId()

        middleLayout.addView(relativeLayoutCenterHorizontalAlign(this, profileListLayout, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT,
            0, 0, 0, 0, 0, 0, 0, 0))

        addProfileComponent.id = View.generateViewId()
        addProfileComponent.setOnClickListener {
            openCreateProfile(it)
        }

        middleLayout.addView(relativeLayoutBelowHorizontalCenterAlign(this, profileListLayout.id, addProfileComponent, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT,
            0, 0, 0, 0, 0, 0, 10, 10))

        scrollView.addView(middleLayout)

        mainLayout.addView(relativeLayoutBelowHorizontalCenterAlign(this, headerLayout.id, scrollView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT,
            0, 0, 0, 0, 20, 20, 20, 20))

    }


    /**
     * The list is reloaded here, and onResume also runs after a restart and loads it as well. When
     * navigationThroughApp is false, the return counts as coming from outside the app, so init and
     * launch events are sent again.
     */
    override fun onRestart() {
        super.onRestart()
        getProfileList()
        if (!AppController.getInstance()!!.navigationThroughApp) {
            JTVAnalytics.sendInitEvent()
            JTVAnalytics.sendLaunchEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVInit)
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVLaunch)
        }
    }

    override fun onResume() {
        super.onResume()
        // When offline, only an alert is shown and no load is attempted; the alert's result goes
        // to handleNetworkAlertResult.
        if (!haveNetworkConnection(this@ManageProfileActivity)) {
            customAlertCallingWithCallback(this@ManageProfileActivity, resources.getString(R.string.offline_status_title),
                    resources.getString(R.string.offline_status_message), "Ok", "") {
                handleNetworkAlertResult(it)
            }
        } else {

            getProfileList()

        }
    }

    /**
     * Marks the exit as in-app navigation on the shared AppController before closing.
     */
    private fun onBackClicked() {
        isEditMode = false
        AppController.getInstance()!!.navigationThroughApp = true
        this@ManageProfileActivity.finish()
    }

    private fun openCreateProfile(view: View) {
        AppController.getInstance()!!.navigationThroughApp = true
        startActivity(Intent(this, CreateProfileActivity::class.java))
    }

    private fun getProfileList() {
        ProfileDetailsParser().getMultipleProfiles {
            onProfileListLoaded(it)
        }
    }

    /**
     * A null response is ignored, leaving the model and the displayed list unchanged.
     */
    private fun onProfileListLoaded(it:JSONObject?){
        if (it != null) {
            userAccountDetailsModel = Gson().fromJson(it.toString(), UserAccountDetailsModel::class.java)
            AppController.getInstance()?.maxKidAge = userAccountDetailsModel.maxKidAge
            // Ratings are cleared first so a response without profileRatings leaves an empty list
            // rather than the previous one.
            AppController.getInstance()!!.clearProfileRatingList()
            userAccountDetailsModel.profileRatings?.let { AppController.getInstance()!!.setProfileRatingList(it) }
            AppController.getInstance()!!.minimumAgeRating = userAccountDetailsModel.maxKidAge

            // Add-profile permission is granted only if some rating's actualRating is at most
            // maxKidAge. For example, with maxKidAge 12 and ratings 7, 13 and 18, only 7
            // qualifies, so setCanAddProfile(true) is called. This block never sets it to false,
            // and a null actualRating throws.
            if(AppController.getInstance()!!.profileRatingList.size>0){
                var profileRatingList = ArrayList<ProfileRatingModel>()
                for (value in AppController.getInstance()!!.profileRatingList) {
                    if(AppController.getInstance()!!.minimumAgeRating >= value.actualRating!!){
                        profileRatingList.add(value)
                    }
                }
                if(profileRatingList.size>0){
                    AppController.getInstance()!!.setCanAddProfile(true)
                }
            }

            // Profiles may be absent from the response, so the list is only redrawn when it is
            // present. toggleEditMode makes the same check.
            if (userAccountDetailsModel.profiles != null) {
                val list = userAccountDetailsModel.profiles!!

                profileListLayout.setData(list, isEditMode)
            }

        }
    }

    /**
     * In edit mode, a profile without a PIN opens EditProfileActivity and a secured one opens
     * InputPinActivity. Outside edit mode, an unsecured profile that differs from the stored
     * selection becomes the active profile and MainActivity restarts. Tapping the already selected
     * profile does nothing. A secured profile goes to InputPinActivity with "mainPage" also set.
     */
    override fun onClickProfile(profile: ProfileModel) {

        val selectedProfileId = SharedPreferencesUtil().getSelectedProfileID(this)
        val intent: Intent
        if (isEditMode) {
            if (!profile.secure!!) {
                AppController.getInstance()!!.navigationThroughApp = true
                intent = Intent(this@ManageProfileActivity, EditProfileActivity::class.java)
            } else {
                AppController.getInstance()!!.navigationThroughApp = true
                intent = Intent(this@ManageProfileActivity, InputPinActivity::class.java)
                intent.putExtra("otherPage", true)
                intent.putExtra("header", "Enter your pin")
            }
        } else {
            if (!profile.secure!!){
                // An empty stored id counts as no selection, so any unsecured profile is switched
                // to.
                if(selectedProfileId!!.isEmpty() || selectedProfileId != profile.id){
                    // Stored values are first reset to empty and 0, then written with the chosen
                    // profile's id and rating.
                    SharedPreferencesUtil().setSelectedProfileID(this, "")
                    SharedPreferencesUtil().setSelectedProfileAgeRating(this, 0)
                    SharedPreferencesUtil().setSelectedProfileID(this, profile.id!!)
                    SharedPreferencesUtil().setSelectedProfileAgeRating(this, profile.ageRating!!)

                    // The in-memory selection on AppController is updated along with the stored
                    // one before User.config and the profile-switch event run.
                    AppController.getInstance()!!.profileId = profile.id!!
                    AppController.getInstance()!!.profileRating = profile.ageRating!!
                    AppController.getInstance()!!.selectedProfile = profile

                    User.config()
                    JTVAnalytics.sendProfileSwitchEvent()

                    val list = userAccountDetailsModel.profiles!!
                    profileListLayout.setData(list, isEditMode)
                    AppController.getInstance()!!.navigationThroughApp = true
                    val i = Intent(this@ManageProfileActivity, MainActivity::class.java)
                    // CLEAR_TASK with NEW_TASK starts MainActivity in a fresh task, which removes
                    // this screen from the back stack.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(i)
                    return
                }else{
                    return
                }
            }else{
                AppController.getInstance()!!.navigationThroughApp = true
                intent = Intent(this@ManageProfileActivity, InputPinActivity::class.java)
                intent.putExtra("otherPage", true)
                intent.putExtra("mainPage", true)
                intent.putExtra("header", "Enter your pin")
            }
        }
        // Only the edit and PIN branches reach this point; the direct switch branch returns
        // earlier. Each gets the tapped profile under "profile".
        intent.putExtra("profile", profile)
        startActivity(intent)
    }

    override fun onStop() {
        super.onStop()
        // Stopping counts as an exit only when isAppInBackground reports the app is backgrounded;
        // moving to another of the app's screens sends nothing.
        if (isAppInBackground(this)) {
            JTVAnalytics.sendExitEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVExit)
            AppController.getInstance()!!.setIsAppComeBack(false)
        }

    }

    /**
     * The alert reports its button as a string. Only "positive" opens wireless settings, and
     * navigationThroughApp is set to false first so onRestart treats the return as a relaunch.
     */
    private fun handleNetworkAlertResult(result:String?){
        if (result == "positive") {
            AppController.getInstance()!!.navigationThroughApp = false
            startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        }
    }
}
