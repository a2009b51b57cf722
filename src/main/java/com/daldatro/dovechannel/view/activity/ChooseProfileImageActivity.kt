/*
 * Shows a list of selectable profile images and returns the URL of the tapped one to the activity
 * that started it. onCreate builds the whole view tree in code and then asks ProfileImageParser
 * for the list; its callback fills the shelf list layout. The shelf list reports taps back through
 * onClickImage, which sets the result and finishes. The lifecycle callbacks send registration
 * analytics events, using AppController's shared navigationThroughApp flag to tell a return from
 * outside the app apart from in-app navigation.
 */
package com.daldatro.dovechannel.view.activity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.GsonBuilder
import com.daldatro.dovechannel.Analytics.CineAnalytics.JTVAnalytics
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegEvent
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegistrationAnalytics
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.model.ImageModel
import com.daldatro.dovechannel.model.ProfileImageModel
import com.daldatro.dovechannel.parser.ProfileImageParser
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.customAlertCallingWithCallback
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.haveNetworkConnection
import com.daldatro.dovechannel.utils.isAppInBackground
import com.daldatro.dovechannel.view.LayoutClasses.HeaderLayout
import com.daldatro.dovechannel.view.LayoutClasses.ProfileImageShelfListLayout
import org.json.JSONObject
import unnamed.ImageSelectionListener

class ChooseProfileImageActivity : AppCompatActivity(), ImageSelectionListener {
    private lateinit var mainLayout: RelativeLayout
    private lateinit var layoutParams: RelativeLayout.LayoutParams
    private lateinit var headerLayout: HeaderLayout
    private lateinit var profileImageShelfListLayout: ProfileImageShelfListLayout
    private lateinit var middleLayout: RelativeLayout
    private val profileImageList = ArrayList<ProfileImageModel>()
    private var profileImageModel = ProfileImageModel()
    private val jtvRegistrationAnalytics = JTVRegistrationAnalytics()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration analytics are configured only when user data exists; otherwise the later
        // send calls run on an unconfigured instance.
        if(AppController.instance?.userData != null) {
            jtvRegistrationAnalytics.configJTVRegistrationAnalytics(AppController.instance!!.regData,AppController.instance!!.userData!!)
        }
        // initLayout must run first because the create methods use the lateinit views. The header
        // must also be created before the middle layout, since the middle layout's BELOW rule
        // reads headerLayout.id.
        initLayout()
        createMainLayout()
        createHeaderLayout()
        createMiddleLayout()
        // A null response adds nothing and leaves the shelf list without data. Otherwise each
        // top-level key whose value is a JSON object becomes one ProfileImageModel, and other
        // values are skipped; for example, {"a":{...},"b":"x"} yields one entry.
        ProfileImageParser().getProfileImageList { jsonObject ->
            if(jsonObject != null) {
                val gson = GsonBuilder().create()
                val jsonIterator: Iterator<*> = jsonObject.keys()
                while (jsonIterator.hasNext()) {
                    val key = jsonIterator.next() as String
                    val value: Any = jsonObject.get(key)
                    if (value is JSONObject) {
                        // The nested object is turned back into a string so that Gson can map it
                        // onto ProfileImageModel.
                        val numbertxt = JSONObject(value.toString())
                        profileImageModel = gson.fromJson(numbertxt.toString(), ProfileImageModel::class.java)
                        profileImageList.add(profileImageModel)
                    }
                }
                // The list is handed over only after all keys are read, so the shelf gets the
                // complete set at once.
                profileImageShelfListLayout.setData(profileImageList)
            }
        }
        // The shelf list is already in the tree when the content view is set, so data that arrives
        // later through the callback still shows in it.
        setContentView(mainLayout)
    }

    /**
     * Result code 100 is a literal, and the caller must check for the same value to read the
     * "profileImageUrl" extra.
     */
    override fun onClickImage(imageData: ImageModel) {
        val intent = Intent()
        intent.putExtra("profileImageUrl",imageData.imgUrl.toString())
        setResult(100,intent)
        finish()
    }

    override fun onRestart() {
        super.onRestart()
        // The flag is false only after onStop saw the app go to the background, or after the
        // offline alert sent the user to settings. Coming back in either case resends the init and
        // launch events.
        if(!AppController.instance!!.navigationThroughApp){
            JTVAnalytics.sendInitEvent()
            JTVAnalytics.sendLaunchEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVInit)
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVLaunch)
        }
    }

    override fun onResume() {
        super.onResume()
        if(!haveNetworkConnection(this)){
            val alertTitle = resources.getString(R.string.offline_status_title)
            val alertMsg = resources.getString(R.string.offline_status_message)
            // The alert callback passes "positive" for the Ok button. The flag is cleared before
            // opening wireless settings, so returning from there counts as re-entering the app.
            customAlertCallingWithCallback(this,alertTitle,alertMsg,"Ok","") {
                if(it == "positive"){
                    AppController.instance!!.navigationThroughApp = false
                    startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
       // Exit events fire only when the whole app leaves the foreground, not when this activity is
       // covered by another activity of the app.
       if (isAppInBackground((this))){
           JTVAnalytics.sendExitEvent()
           jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVExit)
           AppController.instance!!.navigationThroughApp = false
       }
    }

    private fun initLayout() {
        mainLayout = RelativeLayout(this)
        middleLayout = RelativeLayout(this)
        headerLayout = HeaderLayout(this)
        profileImageShelfListLayout = ProfileImageShelfListLayout(this, this)
    }

    private fun createMainLayout() {
        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        mainLayout.layoutParams = layoutParams
        mainLayout.setBackgroundResource(R.drawable.mobile_background_gradient)
    }

    private fun createHeaderLayout() {
        headerLayout.id = View.generateViewId()
        headerLayout.setResource("Profile Image","","",true)
        headerLayout.id = View.generateViewId()
        mainLayout.addView(this.headerLayout)
        // Back finishes without calling setResult, so the caller receives a cancelled result with
        // no URL.
        headerLayout.backBtnClick{ finish() }
    }

    private fun createMiddleLayout(){
        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.addRule(RelativeLayout.BELOW, headerLayout.id)
        middleLayout.layoutParams = layoutParams

        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The 20dp top gap is converted to pixels because setMargins takes pixel values.
        layoutParams.setMargins(0, dpToPx(this@ChooseProfileImageActivity, 20), 0, 0)
        profileImageShelfListLayout.layoutParams = layoutParams

        profileImageShelfListLayout.id = View.generateViewId()
        middleLayout.addView(profileImageShelfListLayout)
        mainLayout.addView(middleLayout)

    }
}
