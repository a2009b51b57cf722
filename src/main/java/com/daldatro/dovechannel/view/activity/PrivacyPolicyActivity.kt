/*
 * Shows one of several texts held by AppController, chosen by the "name" extra, in a scrolling
 * view under a header titled with that same name. onCreate configures registration analytics when
 * user data exists, reads the name, creates parentLayout, and calls initLayout before
 * setContentView. Resuming, stopping and restarting follow the same offline-alert and analytics
 * pattern as MaturityRatingActivity.
 */
package com.daldatro.dovechannel.view.activity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import com.daldatro.dovechannel.Analytics.CineAnalytics.JTVAnalytics
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegEvent
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegistrationAnalytics
import com.daldatro.dovechannel.R.color.appBackground
import com.daldatro.dovechannel.R.color.appBlack
import com.daldatro.dovechannel.R.color.appColor
import com.daldatro.dovechannel.R.string
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.utils.AppController.Companion.getInstance
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.customAlertCallingWithCallback
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.haveNetworkConnection
import com.daldatro.dovechannel.utils.isAppInBackground
import com.daldatro.dovechannel.utils.relativeLayoutMatchMatch
import com.daldatro.dovechannel.utils.relativeLayoutMatchWrap
import com.daldatro.dovechannel.view.LayoutClasses.HeaderLayout

/**
 * Suppresses the deprecation warning for Resources.getColor(int), which is called here without a
 * theme.
 */
@Suppress("DEPRECATION")
class PrivacyPolicyActivity : AppCompatActivity() {
    /**
     * Serves both as the header title and as the key that picks which text is shown.
     */
    private var name: String=""
    private lateinit var parentLayout: RelativeLayout

    private fun initLayout() {
        checkTablet(this)
        val orientation =
            resources.getConfiguration().orientation

        // setMargins takes left, top, right, bottom, so the header gets 15 dp on the left, top and
        // bottom and none on the right.
        val margin = dpToPx(this, 15)
        // Make header layout for Terms Of Service and Cookies Policy
        val layoutParams = relativeLayoutMatchWrap()
        layoutParams.setMargins(margin, margin, 0, margin)
        val headerLayout = HeaderLayout(this)
        headerLayout.setResource(name, "", "", true)
        headerLayout.setHeaderTextColor(appBlack)
        headerLayout.id = View.generateViewId()
        headerLayout.layoutParams = layoutParams
        parentLayout.addView(headerLayout)

        val scrollView = NestedScrollView(this, null)
        // Scroll View
        val scrollViewParams = relativeLayoutMatchMatch()
        val scrollViewRelativeLayout = RelativeLayout(this)
        // Anchoring the scroll view below the header keeps the header fixed while only the text
        // scrolls.
        scrollViewParams.addRule(RelativeLayout.BELOW, headerLayout.id)
        scrollView.layoutParams = scrollViewParams
        // Make main layout for Terms Of Service and Cookies Policy
        val mainLayoutParams = relativeLayoutMatchWrap()
        mainLayoutParams.setMargins(dpToPx(this, 15), dpToPx(this, 20), dpToPx(this, 15), dpToPx(this, 20))
        val gopterLanguage = CustomSmallTextView(this)
        // Matching is exact and case-sensitive. Any other name, including the empty default or the
        // string "null" produced when the extra is missing, falls through to aboutUs. If
        // getInstance returns null, the text is null.
        val strText: String? = when (name) {
            "Terms of Service" -> {
                getInstance()?.termsCondition
            }
            "Privacy Policy" -> {
                getInstance()?.privacyPolicy
            }
            "Cookies Policy" -> {
                getInstance()?.cookiePolicy
            }
            else -> {
                getInstance()?.aboutUs
            }
        }
        gopterLanguage.htmlFormatText(strText,appBlack)
        // Any links in the text are shown in appColor, apart from the appBlack body text.
        gopterLanguage.setLinkTextColor(gopterLanguage.resources.getColor(appColor))
        gopterLanguage.layoutParams = mainLayoutParams
        scrollViewRelativeLayout.addView(gopterLanguage)
        // NestedScrollView takes a single child, so the text view is wrapped in
        // scrollViewRelativeLayout.
        scrollView.addView(scrollViewRelativeLayout)
        parentLayout.addView(scrollView)
        // Back marks the exit as in-app navigation, so the onRestart checks skip the launch
        // analytics.
        headerLayout.backBtnClick {
            getInstance()!!.navigationThroughApp = true
            finish()
        }
    }

    /**
     * onStop event call Analytics.
     */
    override fun onStop() {
        super.onStop()
        if (isAppInBackground(this)) {
            JTVAnalytics.sendExitEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVExit)
            getInstance()!!.launchFirebase(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration analytics are configured only when userData is present; regData is passed
        // through unchecked.
        if (getInstance()?.userData != null) {
            jtvRegistrationAnalytics.configJTVRegistrationAnalytics(getInstance()!!.regData, getInstance()!!.userData!!)
        }
        // Without extras, name stays empty and the about-us text is shown.
        if (intent.extras != null) {
            name = intent.getStringExtra("name").toString()

        }
        // Must exist before initLayout, which adds the header and scroll view to it.
        parentLayout = RelativeLayout(this)
        parentLayout.layoutParams = relativeLayoutMatchMatch()
        parentLayout.setBackgroundColor(resources.getColor(appBackground))
        initLayout()
        setContentView(parentLayout)
    }

    override fun onResume() {
        super.onResume()
        // As in the rating screen, only the positive answer opens wireless settings, and it clears
        // navigationThroughApp so that the return counts as a new launch.
        if(!haveNetworkConnection(this)){
            customAlertCallingWithCallback(this,
                resources.getString(string.offline_status_title),resources.getString(string.offline_status_message),"Ok","") {
                if (it == "positive") {
                    val gotIntent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    getInstance()!!.navigationThroughApp = false
                    startActivity(gotIntent)
                }
            }
        }
    }

    /**
     * onRestart event call Analytics.
     */
    override fun onRestart() {
        super.onRestart()
        // Set to true by this screen's back button, which suppresses the init and launch events.
        if (!getInstance()!!.navigationThroughApp) {
            JTVAnalytics.sendInitEvent()
            JTVAnalytics.sendLaunchEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVInit)
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVLaunch)
        }
    }

    private var jtvRegistrationAnalytics: JTVRegistrationAnalytics = JTVRegistrationAnalytics()
}
