/*
 * Builds a forgot-password screen in code. It is a RelativeLayout that stacks a header, a logo, a
 * prompt label, an email field, a hidden error label and a reset button, each placed below the
 * previous one by generated id. A reset tap checks the email locally, disables the button and
 * sends the address through ForgotPasswordParser. Its JSON reply either shows a message whose Ok
 * opens LoginActivity, or turns the button back on. The lifecycle hooks share AppController's
 * navigationThroughApp flag to choose between exit analytics and init/launch analytics, and
 * onResume warns when there is no network.
 */
package com.daldatro.dovechannel.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.RelativeLayout.LayoutParams
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.daldatro.dovechannel.Analytics.CineAnalytics.JTVAnalytics
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegEvent
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegistrationAnalytics
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.CustomButton
import com.daldatro.dovechannel.component.CustomEditTextComponent.CustomEditText
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomErrorTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomMidTextView
import com.daldatro.dovechannel.component.ImageViewComponent
import com.daldatro.dovechannel.parser.ForgotPasswordParser
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.customAlertCalling
import com.daldatro.dovechannel.utils.customAlertCallingWithCallback
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.haveNetworkConnection
import com.daldatro.dovechannel.utils.isAppInBackground
import com.daldatro.dovechannel.utils.isValidEmail
import com.daldatro.dovechannel.view.LayoutClasses.HeaderLayout
import org.json.JSONObject

class ForgotPasswordActivity : AppCompatActivity() {
    /**
     * Created in onCreate before initLayout runs. Every view in initLayout is added to it, so
     * calling initLayout first would fail because the lateinit property is not yet set.
     */
    private lateinit var parentLayout: RelativeLayout
    /**
     * One instance per activity, shared by onStop and onRestart to send the registration exit,
     * init and launch events.
     */
    private val jtvRegistrationAnalytics = JTVRegistrationAnalytics()

    override fun onStop() {
        super.onStop()
        // Exit events are sent only when isAppInBackground is true for this context. Resetting the
        // flag to false makes the next onRestart treat the return as a fresh launch and send the
        // init and launch events.
        if (isAppInBackground(this)) {
            JTVAnalytics.sendExitEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVExit)
            AppController.instance!!.navigationThroughApp = false
        }
    }

    // method to call api to get the forgot password details
    private fun getEmailAddress(emailAddress: String, signInBtn: CustomButton) {
        // A new parser is made for each request. Its callback hands the reply, which may be null,
        // to handleForgotPasswordResponse together with the same button, so that function can turn
        // the button back on.
        val forgotParser = ForgotPasswordParser()
        forgotParser.forgotUserEmail(emailAddress) { handleForgotPasswordResponse(signInBtn, this, it) }
    }

    /**
     * Views are added in a fixed order because each RelativeLayout BELOW rule uses the id of the
     * view added just before. An id must be generated before a later rule reads it.
     */
    private fun initLayout() {
        val isItTablet = checkTablet(this)
        val currentOrientation = this.resources.configuration.orientation
        //layout to show header
        val headerLayout: LayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        headerLayout.setMargins(dpToPx(this, 15), dpToPx(this, 15), 0, 0)
        val headerLayoutClass = HeaderLayout(this)
        headerLayoutClass.setResource("", "", "", true)
        headerLayoutClass.id = View.generateViewId()
        headerLayoutClass.layoutParams = headerLayout
        parentLayout.addView(headerLayoutClass)


        //layout to show app logo
        val logoLayout: LayoutParams = LayoutParams(
            dpToPx(this, if (isItTablet) 350 else 137),
            dpToPx(this, if (isItTablet) 150 else 45)
        )
        logoLayout.setMargins(0, dpToPx(this, 20), 0, 0)
        // The logo sits below the header. On a tablet it measures 350 by 150 dp, and on a phone
        // 137 by 45 dp.
        logoLayout.addRule(RelativeLayout.BELOW, headerLayoutClass.id)
        logoLayout.addRule(RelativeLayout.CENTER_IN_PARENT)
        val appLogo = ImageViewComponent(this)
        appLogo.id = View.generateViewId()
        appLogo.setDrawable(ContextCompat.getDrawable(this, R.drawable.cineverse))
        appLogo.layoutParams = logoLayout
        parentLayout.addView(appLogo)

        //layout to show sign in text view
        val signUpLayout: LayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        signUpLayout.addRule(RelativeLayout.BELOW, appLogo.id);
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT. Portrait phones get 20 dp side
        // margins and portrait tablets get 30 dp. Any landscape device gets 60 dp, and the same
        // pattern repeats for the field, error label and button.
        if (currentOrientation == 1) {
            if (!isItTablet)
                signUpLayout.setMargins(dpToPx(this, 20), dpToPx(this, 40), dpToPx(this, 20), dpToPx(this, 0))
            else
                signUpLayout.setMargins(dpToPx(this, 30), dpToPx(this, 40), dpToPx(this, 30), dpToPx(this, 0))
        } else {
            signUpLayout.setMargins(dpToPx(this, 60), dpToPx(this, 40), dpToPx(this, 60), dpToPx(this, 0))
        }
        val signInText = CustomMidTextView(this)
        signInText.id = View.generateViewId()
        signInText.text = signInText.resources.getString(R.string.SIGN_IN_WITH_TEXT)
        signInText.typeface = ResourcesCompat.getFont(signInText.context, AppStyle.openSansSemiBold)
        signInText.setTextColor(signInText.resources.getColor(R.color.appBlack))
        signInText.layoutParams = signUpLayout
        parentLayout.addView(signInText)


        //layout to show email text view
        val inputEmailLayoutParams: LayoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, if (isItTablet) dpToPx(this, 70) else LayoutParams.WRAP_CONTENT)
        // On tablets the field height is fixed at 70 dp, and on phones it wraps its content.
        inputEmailLayoutParams.addRule(RelativeLayout.BELOW, signInText.id)
        if (currentOrientation == 1) {
            if (isItTablet)
                inputEmailLayoutParams.setMargins(dpToPx(this, 30), dpToPx(this, 15), dpToPx(this, 30), dpToPx(this,0))
            else
                inputEmailLayoutParams.setMargins(dpToPx(this, 20), dpToPx(this, 15), dpToPx(this, 20), dpToPx(this,0))
        } else {
            inputEmailLayoutParams.setMargins(dpToPx(this, 60), dpToPx(this, 15), dpToPx(this, 60), dpToPx(this,0))
        }
        val inputEmail = CustomEditText(this)
        inputEmail.id = View.generateViewId()
        inputEmail.setButtonBackground(ContextCompat.getDrawable(inputEmail.context, R.drawable.input_background))
        val email = inputEmail.resources.getString(R.string.EMAIL_TEXT)
        inputEmail.setHint(email)
        inputEmail.setHintColor(ContextCompat.getColor(inputEmail.context, R.color.white_60))
        inputEmail.setTextColor(ContextCompat.getColor(inputEmail.context, R.color.white_60))
        inputEmail.setInputType("email_address")
        inputEmail.setPaddingLayout(dpToPx(this, 15), dpToPx(this, 15), dpToPx(this, 15), dpToPx(this, 15))
        inputEmail.setTextFont(this, AppStyle.openSansMedium)
        inputEmail.layoutParams = inputEmailLayoutParams
        parentLayout.addView(inputEmail)

        //layout to show email error message text view
        val inputEmailErrorLayout: LayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        inputEmailErrorLayout.addRule(RelativeLayout.BELOW, inputEmail.id)
        if (currentOrientation == 1) {
            if (isItTablet)
                inputEmailErrorLayout.setMargins(dpToPx(this, 30), dpToPx(this, 5), dpToPx(this, 30), dpToPx(this, 0))
            else
                inputEmailErrorLayout.setMargins(dpToPx(this, 20), dpToPx(this, 5), dpToPx(this, 0), dpToPx(this, 0))
        } else {
            inputEmailErrorLayout.setMargins(dpToPx(this, 60), dpToPx(this, 5), dpToPx(this, 60), dpToPx(this, 0))
        }
        val inputEmailErrorText = CustomErrorTextView(this@ForgotPasswordActivity)
        inputEmailErrorText.id = View.generateViewId()
        inputEmailErrorText.text = "Email Error Massage"
        // GONE takes the label out of the layout, so the reset button, which is placed below it,
        // sits right under the email field until handleResetClick shows an error.
        inputEmailErrorText.visibility = GONE
        inputEmailErrorText.layoutParams = inputEmailErrorLayout
        parentLayout.addView(inputEmailErrorText)

        //layout to show reset password button
        val resetBtnLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        if (currentOrientation == 1) {
            if (isItTablet)
                resetBtnLayoutParams.setMargins(dpToPx(this, 30), dpToPx(this, 20), dpToPx(this, 30), dpToPx(this, 0))
            else
                resetBtnLayoutParams.setMargins(dpToPx(this, 20), dpToPx(this, 20), dpToPx(this, 20), dpToPx(this, 0))
        } else {
            resetBtnLayoutParams.setMargins(dpToPx(this, 60), dpToPx(this, 20), dpToPx(this, 60), dpToPx(this, 0))
        }
        // The button is anchored to the error label, not the email field, so a visible error
        // pushes the button down.
        resetBtnLayoutParams.addRule(RelativeLayout.BELOW, inputEmailErrorText.id)
        val resetPasswordBtn = CustomButton(this)
        resetPasswordBtn.id = View.generateViewId()
        resetPasswordBtn.setButtonDrawable(ContextCompat.getDrawable(this, R.drawable.button_background))
        val resetPassword = resetPasswordBtn.resources.getString(R.string.RESET_PASSWORD)
        resetPasswordBtn.text = resetPassword
        resetPasswordBtn.setTextColor(resetPasswordBtn.resources.getColor(R.color.appColor));
        resetPasswordBtn.setTextFont(this, AppStyle.openSansBold)
        resetPasswordBtn.layoutParams = resetBtnLayoutParams
        parentLayout.addView(resetPasswordBtn)
        // The companion helpers have no access to these local views, so the listener passes in the
        // field, the button, the error label and the activity.
        resetPasswordBtn.setOnClickListener {
            handleResetClick(inputEmail, resetPasswordBtn, inputEmailErrorText, this@ForgotPasswordActivity, it)
        }
        // Back from the header goes through handleBackButton, which marks the move as in-app
        // navigation before finishing.
        headerLayoutClass.backBtnClick {
            handleBackButton(this@ForgotPasswordActivity)
        }

    }

    // hide the keyboard on clicking anyWhere on the layout
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // This runs for every touch event, moves included. Whenever any view holds focus the
        // keyboard is hidden, and the event is then passed to super so taps still reach the views.
        val v: View? = this.currentFocus
        if (v != null) {
            // hide virtual keyboard
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentLayout = RelativeLayout(this)
        parentLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        parentLayout.setBackgroundColor(resources.getColor(R.color.appBackground))
        // initialize the layout
        initLayout()
        // The content view is set only after initLayout has filled parentLayout.
        setContentView(parentLayout)
    }

    override fun onRestart() {
        super.onRestart()
        // The events fire only when the flag is false. That happens after an onStop that found the
        // app in the background, or after the offline prompt opened settings. Returns from in-app
        // navigation, which sets the flag true, are skipped.
        if (!AppController.instance!!.navigationThroughApp) {
            JTVAnalytics.sendInitEvent()
            JTVAnalytics.sendLaunchEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVInit)
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVLaunch)
        }
    }

    override fun onResume() {
        super.onResume()
        // This check runs on every resume. If the user comes back from wireless settings still
        // offline, the prompt shows again.
        if (!haveNetworkConnection(this))
            customAlertCallingWithCallback(
                this,
                this.resources.getString(R.string.offline_status_title),
                this.resources.getString(R.string.offline_status_message),
                "Ok",
                "",
                { handleWifiPrompt(this, it) }
            )
    }
    /**
     * The helpers take the activity and views as parameters because companion functions have no
     * activity instance.
     */
    companion object {
        // handles the response of the forgot password api
        private fun handleForgotPasswordResponse(
            signInBtn: CustomButton,
            context: ForgotPasswordActivity,
            response: JSONObject?
        ) {
            // A null response turns the button back on so the request can be sent again.
            if (response != null) {
                // JSONObject.get throws JSONException when "message" is missing, so any non-null
                // reply must carry it, even on success.
                val messageString = response["message"].toString()
                // The == compares the stored value with the Int 0. A reply with code 0 as a number
                // takes the success branch. A code of 1, or "0" stored as a string, shows the
                // message through customAlertCalling and turns the button back on.
                if (response.has("code") && response["code"] == 0) {
                    // The button stays disabled after success, so the same address cannot be sent
                    // twice. The user goes on through the prompt instead.
                    signInBtn.isEnabled = false
                    customAlertCallingWithCallback(
                        context,
                        "",
                        messageString,
                        "Ok",
                        "",
                        { handleLoginPrompt(context, it) }
                    )
                } else {
                    signInBtn.isEnabled = true
                    customAlertCalling(context, messageString)
                }
            } else {
                signInBtn.isEnabled = true
            }
        }

        //handles prompt ok button click to navigate to the sign in screen
        private fun handleLoginPrompt(
            context: Context,
            it: String?
        ) {
            // Only the "positive" result from the alert callback opens LoginActivity, and any
            // other value does nothing. This activity is not finished, so it stays on the back
            // stack.
            if (it == "positive") {
                // Set before the new activity starts, so it counts as in-app navigation and
                // onRestart skips the launch analytics.
                AppController.instance!!.navigationThroughApp = true
                context.startActivity(Intent(context, LoginActivity::class.java))
            }
        }

        //handle forgot password
        private fun handleResetClick(
            inputEmail: CustomEditText,
            resetPasswordBtn: CustomButton,
            inputEmailErrorText: CustomErrorTextView,
            context: ForgotPasswordActivity,
            it: View
        ) {
            // The button is disabled before validation, and each failing branch turns it back on.
            // Only an exact empty string gets the fill-email error. A lone space is not empty, so
            // it goes to isValidEmail.
            val inputEmailText = inputEmail.getText()
            resetPasswordBtn.isEnabled = false
            if (inputEmailText == "") {
                inputEmailErrorText.visibility = VISIBLE
                inputEmailErrorText.text = context.resources.getString(R.string.fill_email_error_text)
                resetPasswordBtn.isEnabled = true

            } else if (!isValidEmail(inputEmailText)) {
                inputEmailErrorText.visibility = VISIBLE
                inputEmailErrorText.text = context.resources.getString(R.string.valid_email_error_text)
                resetPasswordBtn.isEnabled = true
            } else {
                resetPasswordBtn.isEnabled = false
                // The button stays disabled until handleForgotPasswordResponse decides whether to
                // turn it back on.
                context.getEmailAddress(inputEmailText, resetPasswordBtn)
            }
        }

        // back button click on header layout
        private fun handleBackButton(
            context: ForgotPasswordActivity
        ) {
            // Set to true before finishing, so returning to the previous screen is not counted as
            // a relaunch by the onRestart checks.
            AppController.instance!!.navigationThroughApp = true
            context.finish()
        }

        // opens the wireless settings when the offline prompt is confirmed
        private fun handleWifiPrompt(
            context: Context,
            it: String?
        ) {
            if (it == "positive") {
                // Set to false so that coming back from the system settings counts as re-entering
                // the app, and onRestart sends the init and launch events.
                AppController.instance!!.navigationThroughApp = false
                context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
            }
        }
    }
}
