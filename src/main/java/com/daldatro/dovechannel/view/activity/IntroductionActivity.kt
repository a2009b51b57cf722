/*
 * Builds a welcome screen entirely in code on a black RelativeLayout: a header with Cancel, a
 * logo, a subheading, a sign-up button, a small note, and sign-in text pinned to the bottom with a
 * divider line above it. Sizes and margins are chosen from a tablet check and the current
 * orientation. The shared AppController flag navigationThroughApp is set to true before every move
 * started from this screen, and the lifecycle callbacks read it. onStop clears the flag and sends
 * exit events when the app goes to the background, and onRestart sends init and launch events only
 * while the flag is false. onResume offers the wireless settings when the device is offline.
 */
package com.daldatro.dovechannel.view.activity

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.daldatro.dovechannel.Analytics.CineAnalytics.JTVAnalytics
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegEvent
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegistrationAnalytics
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.CustomButton
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomHeaderTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomMidTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomXSmallTextView
import com.daldatro.dovechannel.component.ImageViewComponent
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.createVerticalLine
import com.daldatro.dovechannel.utils.customAlertCallingWithCallback
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.haveNetworkConnection
import com.daldatro.dovechannel.utils.isAppInBackground
import com.daldatro.dovechannel.utils.relativeLayoutMatchMatch
import com.daldatro.dovechannel.utils.relativeLayoutMatchWrap
import com.daldatro.dovechannel.utils.relativeLayoutWrapWrap
import com.daldatro.dovechannel.view.LayoutClasses.HeaderLayout

class IntroductionActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before initLayout runs, because initLayout adds every child to it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var parentLayout: RelativeLayout
    /**
     * Configured in onCreate only when userData exists, but onStop and onRestart send events
     * through it either way.
     */
    private var jtvRegistrationAnalytics: JTVRegistrationAnalytics = JTVRegistrationAnalytics()
    /**
     * Acts only when isAppInBackground reports true. It sends exit events and resets
     * navigationThroughApp to false, so a later onRestart counts the return as a fresh launch.
     */
    public override fun onStop() {
        super.onStop()
        if (isAppInBackground(this)) {
            JTVAnalytics.sendExitEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVExit)
            AppController.getInstance()!!.navigationThroughApp = false
        }
    }

    /**
     * Children are added in order, and each BELOW or ABOVE rule uses the id of an earlier sibling.
     * Those ids come from View.generateViewId and must be set before a rule reads them.
     * layoutParams is reassigned to a new object for each view, so no two views share params.
     */
    private fun initLayout() {
        val isTabletDevice: Boolean = checkTablet(this)
        val orientation: Int = this.getResources().getConfiguration().orientation
        var layoutParams: RelativeLayout.LayoutParams = relativeLayoutWrapWrap()
        // Gives the header a 15dp top margin and a 15dp right margin.
        layoutParams.setMargins(0, dpToPx(15), dpToPx(15), 0);
        val headerView: HeaderLayout = HeaderLayout(this)
        // Only the right-hand "Cancel" label is filled; its click is wired by rightTextClick near
        // the end of this method.
        headerView.setResource("", "Cancel", "", false)
        headerView.setLayoutParams(layoutParams)
        parentLayout.addView(headerView)

        // The logo is 350x150 dp on a tablet and 137x45 dp on a phone.
        layoutParams = RelativeLayout.LayoutParams(
            dpToPx(if (isTabletDevice) 350 else 137),
            dpToPx(if (isTabletDevice) 150 else 45)
        )
        // A portrait tablet centres the logo in the parent. A portrait phone pushes it down with a
        // 270dp top margin, and landscape uses a 90dp top margin. CENTER_HORIZONTAL is added
        // afterwards in every case.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isTabletDevice) {
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            } else {
                layoutParams.setMargins(dpToPx(100), dpToPx(270), dpToPx(100), 0)
            }
        } else {
            layoutParams.setMargins(dpToPx(100), dpToPx(90), dpToPx(100), 0)
        }
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        val cineverseImage: ImageViewComponent = ImageViewComponent(this)
        cineverseImage.setId(View.generateViewId())
        cineverseImage.setDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.cineverse
            )
        )
        cineverseImage.setLayoutParams(layoutParams)
        parentLayout.addView(cineverseImage)

        // A phone gets a 10dp top and 30dp bottom margin under the logo; a tablet gets none.
        layoutParams = relativeLayoutMatchWrap()
        layoutParams.setMargins(
            dpToPx(0),
            dpToPx(if (isTabletDevice) 0 else 10),
            dpToPx(0),
            dpToPx(if (isTabletDevice) 0 else 30)
        )
        layoutParams.addRule(RelativeLayout.BELOW, cineverseImage.getId())
        val infoText: CustomHeaderTextView = CustomHeaderTextView(this)
        infoText.setId(View.generateViewId())
        infoText.setText(infoText.getResources().getString(R.string.app_sub_heading))
        infoText.setTypeface(ResourcesCompat.getFont(infoText.context, AppStyle.getOpenSansBold()))
        infoText.setGravity(Gravity.CENTER)
        infoText.setLayoutParams(layoutParams)
        parentLayout.addView(infoText)

        layoutParams = relativeLayoutMatchWrap()
        // Margins given as left/top/right/bottom: portrait phone 50/90/50/10, portrait tablet
        // 50/20/50/20, landscape 80/0/80/20.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (!isTabletDevice) {
                layoutParams.setMargins(dpToPx(50), dpToPx(90), dpToPx(50), dpToPx(10))
            } else {
                layoutParams.setMargins(dpToPx(50), dpToPx(20), dpToPx(50), dpToPx(20))
            }
        } else {
            layoutParams.setMargins(dpToPx(80), 0, dpToPx(80), dpToPx(20))
        }
        layoutParams.addRule(RelativeLayout.BELOW, infoText.getId())

        val btnSignUp: CustomButton = CustomButton(this)
        btnSignUp.setId(View.generateViewId())
        btnSignUp.setButtonDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.button_background
            )
        )
        btnSignUp.setText(btnSignUp.getResources().getString(R.string.SIGN_UP_NOW))
        btnSignUp.setTextFont(this, AppStyle.getOpenSansBold())
        btnSignUp.setLayoutParams(layoutParams)
        parentLayout.addView(btnSignUp)

        layoutParams = relativeLayoutMatchWrap()
        layoutParams.addRule(RelativeLayout.BELOW, btnSignUp.getId())
        // The nested conditional gives a bottom margin of 200dp for a portrait tablet, 60dp for a
        // portrait phone and 40dp in landscape.
        layoutParams.setMargins(
            dpToPx(0),
            dpToPx(0),
            dpToPx(0),
            dpToPx(if (orientation == Configuration.ORIENTATION_PORTRAIT) if (isTabletDevice) 200 else 60 else 40)
        )

        val textView: CustomXSmallTextView = CustomXSmallTextView(this)
        textView.setId(View.generateViewId())
        textView.setText(textView.getResources().getString(R.string.introductory_subheading))
        textView.setTextColor(ContextCompat.getColor(textView.context, R.color.light_gray))
        textView.setGravity(Gravity.CENTER)
        textView.setLayoutParams(layoutParams)
        parentLayout.addView(textView)

        layoutParams = relativeLayoutMatchWrap()

        // Pinned to the parent's bottom edge, independent of the stack above; the 15dp padding on
        // every side enlarges the touch area.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        val btnSignIn: CustomMidTextView = CustomMidTextView(this)
        btnSignIn.setId(View.generateViewId())
        btnSignIn.setText(btnSignIn.getResources().getString(R.string.SIGN_IN_TEXT))
        btnSignIn.setTypeface(ResourcesCompat.getFont(btnSignIn.context, AppStyle.getOpenSansSemiBold()))
        btnSignIn.setGravity(Gravity.CENTER)
        btnSignIn.setPadding(dpToPx(15), dpToPx(15), dpToPx(15), dpToPx(15))
        btnSignIn.setLayoutParams(layoutParams)
        parentLayout.addView(btnSignIn)

        // The height of 1 is raw pixels, not dp, so this is a one-pixel full-width divider placed
        // directly above the sign-in text.
        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1)
        layoutParams.addRule(RelativeLayout.ABOVE, btnSignIn.getId())
        val bottomView: View = createVerticalLine(this, ContextCompat.getColor(this, R.color.lightgrey))
        bottomView.setLayoutParams(layoutParams)
        parentLayout.addView(bottomView)

        // Marks the move as in-app navigation before closing this screen with finish.
        headerView.rightTextClick {
            val appController: AppController = AppController.getInstance()!!
            appController.navigationThroughApp = true
            finish()
        }

        // Setting the flag before startActivity means a return from LoginActivity finds it true,
        // so onRestart sends no init or launch events.
        btnSignIn.setOnClickListener {
            AppController.getInstance()!!.navigationThroughApp = true
            startActivity(
                Intent(
                    this@IntroductionActivity,
                    LoginActivity::class.java
                )
            )
        }

        // Follows the same flag rule as sign-in, but opens RegistrationActivity.
        btnSignUp.setOnClickListener {
            AppController.getInstance()!!.navigationThroughApp = true
            startActivity(
                Intent(
                    this@IntroductionActivity,
                    RegistrationActivity::class.java
                )
            )
        }
    }

    /**
     * Analytics are configured only when userData is non-null, which keeps the userData!! below
     * from throwing. The root layout must exist before initLayout fills it, and setContentView
     * runs last with the finished tree.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //  Analytics
        if (AppController.getInstance()?.userData != null) {
            jtvRegistrationAnalytics.configJTVRegistrationAnalytics(
                AppController.getInstance()!!.regData,
                AppController.getInstance()!!.userData!!
            )
        }
        //creating default layout
        parentLayout = RelativeLayout(this)
        parentLayout.setLayoutParams(relativeLayoutMatchMatch())
        parentLayout.setBackgroundColor(Color.BLACK)
        initLayout()
        setContentView(parentLayout)
    }

    /**
     * Sends the init and launch events only while the flag is false, for example after onStop
     * cleared it when the app went to the background.
     */
    public override fun onRestart() {
        super.onRestart()
        if (!AppController.getInstance()!!.navigationThroughApp) {
            JTVAnalytics.sendInitEvent()
            JTVAnalytics.sendLaunchEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVInit)
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVLaunch)
        }
    }

    // show an offline alert when there is no network connection
    public override fun onResume() {
        super.onResume()
        // The check repeats on every resume, so the alert shows again after returning from
        // settings while still offline. The callback opens the wireless settings only when the
        // result equals "positive", which goes with the "Ok" button; the second button label is
        // empty.
        if (!haveNetworkConnection(this@IntroductionActivity)) {
            val title: String = this.resources.getString(R.string.offline_status_title)
            val message: String = this.resources.getString(R.string.offline_status_message)
            customAlertCallingWithCallback(
                this@IntroductionActivity,
                title,
                message,
                "Ok", ""
            ) { result: String? ->
                if (result == "positive") {
                    startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                }
            }
        }
    }
}
