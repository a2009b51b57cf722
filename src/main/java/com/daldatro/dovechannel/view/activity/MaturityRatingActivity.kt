/*
 * Lets the user pick one maturity rating from the list that AppController holds, and hands the
 * choice back to the activity that opened this screen. onCreate reads the current value from the
 * launching intent and marks the matching ProfileRatingModel selected and every other one
 * unselected. It copies that value into AppController.profileRatingStringValue, then builds the
 * views in a fixed order. Taps come back through onClickRating, which updates the shared value and
 * the selection flags and refreshes the list. Save returns the value with result code 102, while
 * back clears the shared value and finishes without setting a result.
 */
package com.daldatro.dovechannel.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.daldatro.dovechannel.Analytics.CineAnalytics.JTVAnalytics
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegEvent
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegistrationAnalytics
import com.daldatro.dovechannel.R.color
import com.daldatro.dovechannel.R.string
import com.daldatro.dovechannel.adapter.MaturityRatingAdapter
import com.daldatro.dovechannel.component.CustomButtonComponent.CustomButtonWithSolidBG
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomExLargeTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.model.ProfileRatingModel
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.customAlertCallingWithCallback
import com.daldatro.dovechannel.utils.getScreenResolution
import com.daldatro.dovechannel.utils.haveNetworkConnection
import com.daldatro.dovechannel.utils.isAppInBackground
import com.daldatro.dovechannel.utils.relativeLayoutAboveHorizontalCenterAlign
import com.daldatro.dovechannel.utils.relativeLayoutBelowHorizontalCenterAlign
import com.daldatro.dovechannel.utils.relativeLayoutCenterHorizontalAlignParentBottom
import com.daldatro.dovechannel.view.LayoutClasses.HeaderLayout
import com.daldatro.dovechannel.view.LayoutClasses.MaturityRatingListLayout

/**
 * Implements MaturityRatingAdapter.ProfileRatingClick and passes itself to
 * MaturityRatingListLayout in initLayout, so taps on list items come back to onClickRating.
 */
class MaturityRatingActivity : AppCompatActivity(), MaturityRatingAdapter.ProfileRatingClick {

    /**
     * The currently chosen rating. It is compared with ProfileRatingModel.value to set the
     * selection flags, and it is what Save sends back.
     */
    private var profileAgeRatingStr:String=""
    private lateinit var mainLayout: RelativeLayout
    private lateinit var middleLayout: RelativeLayout
    private lateinit var headerLayout: HeaderLayout
    private lateinit var customSmallTextView: CustomSmallTextView
    private lateinit var customExLargeTextView: CustomExLargeTextView
    private lateinit var maturityRatingListLayout: MaturityRatingListLayout
    private lateinit var customButtonWithSolidBG: CustomButtonWithSolidBG
    private lateinit var layoutParams: RelativeLayout.LayoutParams
    /**
     * Replaced in onCreate by AppController's list. Each item's selected state is set before the
     * list goes to maturityRatingListLayout.setData.
     */
    private var ratingList: ArrayList<ProfileRatingModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        if (intent != null) {
            val bundle = intent.extras
            // The caller must supply extras, because the bundle is dereferenced with !!.
            profileAgeRatingStr = bundle!!.getString("profileAgeRatingStr").toString()
        }
        ratingList = AppController.getInstance()!!.profileRatingList
        // If no model's value equals the string, every model ends up unselected; if several models
        // share it, all of them are selected.
        for(model in ratingList){
            if(profileAgeRatingStr == model.value){
                model.setSelected()
            }else{
                model.setUnselected()
            }
        }
        // Copies the starting value into AppController so that onClickRating can tell whether a
        // tap actually changes it.
        AppController.getInstance()!!.profileRatingStringValue = profileAgeRatingStr
        // The order matters: initLayout creates the views that the create methods configure, and
        // the header gets its id before createMiddleLayout anchors middleLayout below it.
        initLayout()
        createMainLayout()
        createHeaderLayout()
        createMiddleLayout()
        setContentView(mainLayout)


    }

    /**
     * Only a tap on a different value changes state. A tap on the value already chosen just
     * refreshes the list with the same flags. A model with a null value leaves the shared value as
     * it was, so the selection stays where it was.
     */
    override fun onClickRating(rating: ProfileRatingModel) {
        Log.e("************","onClickRating: "+rating.actualRating)
        // Save Data
        if(AppController.getInstance()!!.profileRatingStringValue != rating.value){
            if(rating.value!=null){
                AppController.getInstance()!!.profileRatingStringValue = rating.value!!
            }
            profileAgeRatingStr = AppController.getInstance()!!.profileRatingStringValue
            for(model in ratingList){
                if(profileAgeRatingStr == model.value){
                    model.setSelected()
                }else{
                    model.setUnselected()
                }
            }
        }
        // Runs on every tap, whether or not the selection changed.
        maturityRatingListLayout.setData(ratingList)
    }

    private fun initLayout() {
        mainLayout = RelativeLayout(this)
        middleLayout = RelativeLayout(this)
        headerLayout = HeaderLayout(this)
        customSmallTextView = CustomSmallTextView(this)
        customExLargeTextView = CustomExLargeTextView(this)
        maturityRatingListLayout = MaturityRatingListLayout(this,this)
        customButtonWithSolidBG = CustomButtonWithSolidBG(this)
    }

    private fun createMainLayout(){
        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        mainLayout.layoutParams = layoutParams
        mainLayout.setBackgroundColor(Color.BLACK)
    }

    private fun createHeaderLayout(){
        headerLayout.setResource("Maturity Rating","","",true)
        // createMiddleLayout's BELOW rule uses this generated id, so it must be set before that
        // method runs.
        headerLayout.id = View.generateViewId()
        mainLayout.addView(headerLayout)

        // Back discards the choice: the shared value is cleared, navigationThroughApp is set so
        // that onRestart treats the exit as in-app navigation, and no result is set.
        headerLayout.backBtnClick {
            AppController.getInstance()!!.navigationThroughApp = true
            AppController.getInstance()!!.profileRatingStringValue = ""
            finish()
        }
    }

    private fun createMiddleLayout(){
        // A fresh params object is built because the one from createMainLayout already belongs to
        // mainLayout, and mutating it would change mainLayout.
        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        layoutParams.addRule(RelativeLayout.BELOW,headerLayout.id)
        middleLayout.layoutParams = layoutParams

        customExLargeTextView.setLayoutDesign(MATCH_PARENT,WRAP_CONTENT,0,0,0,0,0,0,30,0,4)
        customExLargeTextView.setResource(string.i_am,color.appColor)
        customExLargeTextView.id = View.generateViewId()
        middleLayout.addView(customExLargeTextView)

        maturityRatingListLayout.setData(ratingList)
        maturityRatingListLayout.id = View.generateViewId()
        middleLayout.addView(relativeLayoutBelowHorizontalCenterAlign(this,customExLargeTextView.id,maturityRatingListLayout,MATCH_PARENT,350
            ,0,0,0,0,0,0,20,0))


        val screenSize = getScreenResolution(this)

        // Setting button width with dynamic screen size
        val bntWidth = (screenSize["width"]!! - 80)

        // bntWidth is the reported screen width minus 80, so a width of 1080 gives a button 1000
        // wide.
        customButtonWithSolidBG.text = resources.getString(string.save_continue)
        customButtonWithSolidBG.id = View.generateViewId()
        middleLayout.addView(relativeLayoutCenterHorizontalAlignParentBottom(this,customButtonWithSolidBG,bntWidth,
            56,0,0,0,0,15,15,5,25))
        // Sends back profileAgeRatingStr, which holds the last accepted tap, under result code 102
        // with the key profileAgeRatingStr.
        customButtonWithSolidBG.onClickListener {
            val resultIntent = Intent()
            resultIntent.putExtra("profileAgeRatingStr", profileAgeRatingStr)
            setResult(102, resultIntent)
            finish()
        }

        // The button got its id and was added first, because this view is positioned above it by
        // that id.
        customSmallTextView.id = View.generateViewId()
        customSmallTextView.setResource(resources.getString(string.pick_age_range),color.appColor)
        middleLayout.addView(relativeLayoutAboveHorizontalCenterAlign(this,customButtonWithSolidBG.id,customSmallTextView
            ,WRAP_CONTENT,WRAP_CONTENT,0,0,0,0,0,0,20,0))

        mainLayout.addView(middleLayout)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the alert can appear again after the user returns from
        // settings while still offline. Only the positive answer opens wireless settings, and it
        // clears navigationThroughApp first so that coming back counts as a return from outside
        // the app.
        if(!haveNetworkConnection(this)){
            customAlertCallingWithCallback(this,
                resources.getString(string.offline_status_title),resources.getString(string.offline_status_message),"Ok","") {
                if (it == "positive") {
                    val gotIntent = Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS)
                    AppController.getInstance()!!.navigationThroughApp = false
                    startActivity(gotIntent)
                }
            }
        }
    }

    /**
     * onStop event call Analytics.
     */
    override fun onStop() {
        super.onStop()
        // The exit events and launchFirebase(false) run only when isAppInBackground returns true;
        // any other stop sends nothing.
        if (isAppInBackground(this)) {
            JTVAnalytics.sendExitEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVExit)
            AppController.getInstance()!!.launchFirebase(false)
        }
    }

    /**
     * onRestart event call Analytics.
     */
    override fun onRestart() {
        super.onRestart()
        // Init and launch events are skipped while navigationThroughApp is true, as after the back
        // button. When it is false, as after the settings detour, the restart counts as a new
        // launch.
        if (!AppController.getInstance()!!.navigationThroughApp) {
            JTVAnalytics.sendInitEvent()
            JTVAnalytics.sendLaunchEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVInit)
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVLaunch)
        }
    }


    /**
     * The property initialiser runs at construction, so this object exists before onStop or
     * onRestart can use it.
     */
    private var jtvRegistrationAnalytics: JTVRegistrationAnalytics = JTVRegistrationAnalytics()
}
