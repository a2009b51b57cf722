/*
 * Builds a sign-in screen entirely in code, checks the typed email and password, and sends them
 * with a time-based signature to the login service through LoginParser. A tap on the sign-in
 * button runs onLoginClick. Only when both fields pass does it call loginCurrentUser, whose
 * callback lands in onLoginResponse. That method either stores account and analytics data and
 * fetches plan details before opening the next screen, or reports the failure and re-enables the
 * button. The activity shares the navigationThroughApp flag and the regData map with the
 * AppController singleton, and its lifecycle methods read that flag to decide when to send exit
 * and launch analytics events.
 */
package com.daldatro.dovechannel.view.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import com.google.gson.GsonBuilder
import com.daldatro.dovechannel.Analytics.CineAnalytics.JTVAnalytics
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegEvent
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegistrationAnalytics
import com.daldatro.dovechannel.Analytics.JTVFirebaseAnalytics.AnalyticsFirebase
import com.daldatro.dovechannel.AppResources
import com.daldatro.dovechannel.component.CustomButton
import com.daldatro.dovechannel.component.CustomEditTextComponent.CustomEditText
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomErrorTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomHeaderTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomMidTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomXSmallTextView
import com.daldatro.dovechannel.component.ImageViewComponent
import com.daldatro.dovechannel.model.UserAccountDetailsModel
import com.daldatro.dovechannel.parser.LoginParser
import com.daldatro.dovechannel.parser.SubscriptionParser
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.relativeLayoutMatchMatch
import com.daldatro.dovechannel.utils.relativeLayoutMatchWrap
import com.daldatro.dovechannel.utils.relativeLayoutWrapWrap
import com.daldatro.dovechannel.utils.isValidEmail
import com.daldatro.dovechannel.utils.generateMD5token
import com.daldatro.dovechannel.utils.getDeviceName
import com.daldatro.dovechannel.utils.getDeviceNumber
import com.daldatro.dovechannel.utils.getSessionId
import com.daldatro.dovechannel.utils.convertToGsonJsonObject
import com.daldatro.dovechannel.utils.showProgress
import com.daldatro.dovechannel.utils.hideProgress
import com.daldatro.dovechannel.utils.customAlertCalling
import com.daldatro.dovechannel.utils.customAlertCallingWithCallback
import com.daldatro.dovechannel.utils.isAppInBackground
import com.daldatro.dovechannel.utils.haveNetworkConnection
import com.daldatro.dovechannel.view.LayoutClasses.HeaderLayout
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject
import java.util.Calendar

/**
 * Holds no layout file: every view is created in initLayout and attached to parentLayout, so all
 * positions come from the RelativeLayout rules and margins set there.
 */
class LoginActivity : AppCompatActivity() {

    /**
     * Root view handed to setContentView; it must be assigned in onCreate before initLayout runs,
     * because initLayout adds the scroll view to it and an unassigned lateinit property would
     * throw.
     */
    private lateinit var parentLayout: RelativeLayout
    /**
     * Filled from the success response by onLoginResponse, using Gson on the response JSON.
     */
    private var userDetailsModel: UserAccountDetailsModel? = null
    /**
     * Time text sent with the login request; it is the same text that was hashed into signature,
     * so both must be set together.
     */
    var time: String = ""
    /**
     * Token built in onLoginClick from the literal "login", the email and the value placed in
     * time.
     */
    var signature: String = ""
    /**
     * Password visibility state: true only before the field is first masked and after the eye icon
     * has revealed the text; false while the password is masked.
     */
    var showPwd: Boolean = true
    /**
     * One instance per activity, used for the exit and launch events in onStop and onRestart and
     * configured with the login response in onLoginResponse.
     */
    private val jtvRegistrationAnalytics = JTVRegistrationAnalytics()
    /**
     * Read from the AppController singleton when the activity object is constructed, before
     * onCreate, so that singleton must already exist or the !! throws.
     */
    private val regData = AppController.getInstance()!!.regData
    /**
     * Stays empty until onCreate reads it from the config data.
     */
    private var regReportURL = ""

    /**
     * Runs for every touch anywhere in the window, taps as well as scroll moves, so any tap
     * outside the keyboard closes it whenever a view holds focus.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (this.currentFocus != null) {
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch meant for
        // a field or button.
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kotlin's toString on a nullable value gives the text "null" rather than an empty string
        // when the singleton or the config entry is missing.
        regReportURL = AppController.getInstance()?.getDmsConfigData("regReportURL")
            .toString()
        parentLayout = RelativeLayout(this)
        val parentLayoutParams = relativeLayoutMatchMatch()
        parentLayout.layoutParams = parentLayoutParams
        parentLayout.setBackgroundResource(AppResources.color.appBackground)
        // The whole view tree is built and attached to parentLayout before it becomes the content
        // view.
        initLayout()
        setContentView(parentLayout)
    }

    /**
     * When isAppInBackground reports the app has left the foreground, exit events go to both
     * analytics helpers and the shared flag is cleared. The next onRestart then treats the return
     * as a fresh launch.
     */
    override fun onStop() {
        super.onStop()
        if (isAppInBackground(this)) {
            JTVAnalytics.sendExitEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVExit)
            AppController.getInstance()!!.navigationThroughApp = false
        }
    }

    /**
     * The click handlers set navigationThroughApp to true just before leaving through another
     * screen. Only when the flag is false, as onStop leaves it after the app was backgrounded, are
     * the init and launch events sent again.
     */
    override fun onRestart() {
        super.onRestart()
        if (!AppController.getInstance()!!
                .navigationThroughApp
        ) {
            JTVAnalytics.sendInitEvent()
            JTVAnalytics.sendLaunchEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVInit)
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVLaunch)
        }
    }

    /**
     * The network check runs on every resume, so coming back from the settings screen without a
     * connection shows the alert again.
     */
    override fun onResume() {
        super.onResume()
        if (!haveNetworkConnection(this)) {
            val title = resources.getString(AppResources.string.offline_status_title)
            val message = resources.getString(AppResources.string.offline_status_message)
            // The second button label is empty, and the callback only acts when it receives
            // "positive", which opens the wireless settings screen.
            customAlertCallingWithCallback(
                this,
                title, message,
                "Ok",
                "",
                {
                    if (it == "positive") {
                        startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                    }
                }
            )
        }
    }

    /**
     * Margins follow one scheme throughout: portrait tablet uses 30dp sides, portrait phone 20dp,
     * and landscape 60dp. Each view is anchored BELOW the previous view's generated id, so an id
     * must be set before the next view's rule refers to it.
     */
    private fun initLayout() {
        val isTablet = checkTablet(this)
        val orientation = resources.configuration.orientation
        val cal = Calendar.getInstance()
        // Captured once when the layout is built. It is replaced with the click time when sign-in
        // is pressed.
        time = cal.time.toString()

        // The scroll view wraps the whole form so it can still be reached in landscape or when the
        // keyboard takes up part of the screen.
        val layout_login = NestedScrollView(this, null)
        val layout_relative = RelativeLayout(this)
        val relativeParams = relativeLayoutMatchMatch()
        layout_relative.layoutParams = relativeParams

        val header_layout_params = relativeLayoutMatchWrap()
        header_layout_params.setMargins(dpToPx(this, 15), dpToPx(this, 15), 0, 0)
        val header_layout = HeaderLayout(this)
        // The header gets empty strings and true; the only behaviour used from it here is the
        // back-button callback set near the end of this method.
        header_layout.setResource("", "", "", true)
        header_layout.id = View.generateViewId()
        header_layout.layoutParams = header_layout_params
        layout_relative.addView(header_layout)

        // Fixed logo box of 350 by 150 dp on tablets and 137 by 45 dp on phones, converted to
        // pixels by dpToPx.
        val logo_layout_params =
            RelativeLayout.LayoutParams(
                dpToPx(this, if (isTablet) 350 else 137),
                dpToPx(this, if (isTablet) 150 else 45)
            )
        logo_layout_params.setMargins(0, dpToPx(this, 20), 0, 0)
        logo_layout_params.addRule(RelativeLayout.BELOW, header_layout.id)
        // Besides sitting below the header, the logo also asks to be centred in the parent.
        logo_layout_params.addRule(RelativeLayout.CENTER_IN_PARENT)
        val logo_layout = ImageViewComponent(this)
        logo_layout.id = View.generateViewId()
        logo_layout.setDrawable(ContextCompat.getDrawable(this, AppResources.drawable.cineverse))
        logo_layout.layoutParams = logo_layout_params
        layout_relative.addView(logo_layout)

        val text_sign_in_params = relativeLayoutMatchWrap()
        text_sign_in_params.addRule(RelativeLayout.BELOW, logo_layout.id)
        // On tablets there is no gap under the logo, while phones get 10dp.
        text_sign_in_params.setMargins(
            dpToPx(this, 0),
            if (isTablet) dpToPx(this, 0) else dpToPx(this, 10),
            dpToPx(this, 0),
            dpToPx(this, 0)
        )

        val text_sign_in = CustomHeaderTextView(this)
        text_sign_in.id = View.generateViewId()
        text_sign_in.text =
            "A universe of stories awaits..."
        text_sign_in.typeface = ResourcesCompat.getFont(text_sign_in.context, AppStyle.openSansBold)
        text_sign_in.gravity = Gravity.CENTER
        text_sign_in.setTextColor(ContextCompat.getColor(this, AppResources.color.appBlack))
        text_sign_in.layoutParams = text_sign_in_params
        layout_relative.addView(text_sign_in)

        val text_sign_in_header_params = relativeLayoutWrapWrap()
        text_sign_in_header_params.addRule(RelativeLayout.BELOW, text_sign_in.id)
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isTablet) text_sign_in_header_params.setMargins(
                dpToPx(this, 30),
                dpToPx(this, 60),
                dpToPx(this, 30),
                dpToPx(this, 0)
            )
            else text_sign_in_header_params.setMargins(
                dpToPx(this, 20),
                dpToPx(this, 40),
                dpToPx(this, 20),
                dpToPx(this, 0)
            )

        } else text_sign_in_header_params.setMargins(
            dpToPx(this, 60),
            dpToPx(this, 25),
            dpToPx(this, 60),
            dpToPx(this, 0)
        )

        val text_sign_in_header = CustomMidTextView(this)
        text_sign_in_header.id = View.generateViewId()
        text_sign_in_header.text =
            text_sign_in_header.resources.getString(AppResources.string.SIGN_IN_TEXT_SMALL)
        text_sign_in_header.typeface =
            ResourcesCompat.getFont(text_sign_in_header.context, AppStyle.openSansSemiBold)
        text_sign_in_header.setTextColor(ContextCompat.getColor(this, AppResources.color.appBlack))
        text_sign_in_header.layoutParams = text_sign_in_header_params
        layout_relative.addView(text_sign_in_header)

        // Tablets get a fixed 70dp field height, and phones let the field wrap its content.
        val email_layout_params =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (isTablet) dpToPx(this, 70) else ViewGroup.LayoutParams.WRAP_CONTENT
            )
        email_layout_params.addRule(RelativeLayout.BELOW, text_sign_in_header.id)
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isTablet) email_layout_params.setMargins(
                dpToPx(this, 30),
                dpToPx(this, 15),
                dpToPx(this, 30),
                dpToPx(this, 0)
            )
            else email_layout_params.setMargins(
                dpToPx(this, 20),
                dpToPx(this, 15),
                dpToPx(this, 20),
                dpToPx(this, 0)
            )
        } else email_layout_params.setMargins(
            dpToPx(this, 60),
            dpToPx(this, 15),
            dpToPx(this, 60),
            dpToPx(this, 0)
        )

        val login_email_input = CustomEditText(this)
        login_email_input.id = View.generateViewId()
        login_email_input.setButtonBackground(
            ContextCompat.getDrawable(
                login_email_input.context,
                AppResources.drawable.input_background
            )
        )
        login_email_input.setHint(login_email_input.resources.getString(AppResources.string.EMAIL_TEXT))
        login_email_input.setHintColor(
            ContextCompat.getColor(
                login_email_input.context,
                AppResources.color.appBlack
            )
        )
        login_email_input.setTextColor(
            ContextCompat.getColor(
                login_email_input.context,
                AppResources.color.appBlack
            )
        )
        // The input type is passed as a text keyword that CustomEditText interprets.
        login_email_input.setInputType("email_address")
        login_email_input.setPaddingLayout(
            dpToPx(this, 15),
            dpToPx(this, 15),
            dpToPx(this, 15),
            dpToPx(this, 15)
        )
        login_email_input.setTextFont(this, AppStyle.openSansMedium)
        login_email_input.layoutParams = email_layout_params
        layout_relative.addView(login_email_input)

        val email_error_text_params = relativeLayoutWrapWrap()
        email_error_text_params.addRule(RelativeLayout.BELOW, login_email_input.id)
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isTablet) email_error_text_params.setMargins(
                dpToPx(this, 30),
                dpToPx(this, 5),
                dpToPx(this, 0),
                dpToPx(this, 0)
            )
            else email_error_text_params.setMargins(
                dpToPx(this, 20),
                dpToPx(this, 5),
                dpToPx(this, 0),
                dpToPx(this, 0)
            )
        } else email_error_text_params.setMargins(
            dpToPx(this, 60),
            dpToPx(this, 5),
            dpToPx(this, 60),
            dpToPx(this, 0)
        )

        // The placeholder text is never shown as is; onLoginClick replaces it with a resource
        // string before making the view visible.
        val email_error_text = CustomErrorTextView(this)
        email_error_text.id = View.generateViewId()
        email_error_text.text = "Email Error Message"
        // GONE keeps the error out of the layout, so it takes no space until a failed check shows
        // it and pushes the password field down.
        email_error_text.visibility = View.GONE
        email_error_text.layoutParams = email_error_text_params
        layout_relative.addView(email_error_text)

        val password_layout_params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (isTablet) dpToPx(this, 70) else ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Anchored to the email error text rather than the email field, so the password field
        // moves whenever that error appears or disappears.
        password_layout_params.addRule(RelativeLayout.BELOW, email_error_text.id)
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isTablet) password_layout_params.setMargins(
                dpToPx(this, 30),
                dpToPx(this, 15),
                dpToPx(this, 30),
                dpToPx(this, 0)
            )
            else password_layout_params.setMargins(
                dpToPx(this, 20),
                dpToPx(this, 15),
                dpToPx(this, 20),
                dpToPx(this, 0)
            )
        } else password_layout_params.setMargins(
            dpToPx(this, 60),
            dpToPx(this, 15),
            dpToPx(this, 60),
            dpToPx(this, 0)
        )

        val login_password_input = CustomEditText(this)
        login_password_input.id = View.generateViewId()
        login_password_input.setButtonBackground(
            ContextCompat.getDrawable(
                login_password_input.context,
                AppResources.drawable.input_background
            )
        )
        login_password_input.setHint(
            login_password_input.resources.getString(AppResources.string.PASSWORD_TEXT)
        )
        login_password_input.setHintColor(
            ContextCompat.getColor(
                login_password_input.context,
                AppResources.color.appBlack
            )
        )
        login_password_input.setTextColor(
            ContextCompat.getColor(
                login_password_input.context,
                AppResources.color.appBlack
            )
        )

        login_password_input.setInputType("password")
        login_password_input.setPaddingLayout(
            dpToPx(this, 15),
            dpToPx(this, 15),
            dpToPx(this, 15),
            dpToPx(this, 15)
        )
        login_password_input.setTextFont(this, AppStyle.openSansMedium)
        // The starting icon is eye_hide, matching the masked state applied just below.
        login_password_input.setImageResource(AppResources.drawable.eye_hide)
        login_password_input.layoutParams = password_layout_params
        layout_relative.addView(login_password_input)

        // showPwd is true on first build, so the field starts masked and the flag flips to false.
        // Example: the first eye tap then sees false, shows eye_visible with plain text, and sets
        // the flag to true.
        if (showPwd) {
            login_password_input.setTransformationMethod(PasswordTransformationMethod.getInstance())
            showPwd = false
        }

        // Eye icon toggles between showing and masking the password
        login_password_input.imageView.setOnClickListener {
            if (!showPwd) {
                login_password_input.setImageResource(AppResources.drawable.eye_visible)
                login_password_input.setTransformationMethod(
                    HideReturnsTransformationMethod.getInstance())
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the current text in both branches.
                login_password_input.setSelection(login_password_input.getText().length)
                showPwd = true
            } else {
                login_password_input.setImageResource(AppResources.drawable.eye_hide)
                login_password_input.setTransformationMethod(
                    PasswordTransformationMethod.getInstance())
                login_password_input.setSelection(login_password_input.getText().length)
                showPwd = false
            }
        }

        val sign_in_password_error_text_params = relativeLayoutWrapWrap()
        sign_in_password_error_text_params.addRule(
            RelativeLayout.BELOW,
            login_password_input.id
        )
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isTablet) sign_in_password_error_text_params.setMargins(
                dpToPx(this, 30),
                dpToPx(this, 5),
                dpToPx(this, 0),
                dpToPx(this, 0)
            )
            else sign_in_password_error_text_params.setMargins(
                dpToPx(this, 20),
                dpToPx(this, 5),
                dpToPx(this, 0),
                dpToPx(this, 0)
            )
        } else sign_in_password_error_text_params.setMargins(
            dpToPx(this, 60),
            dpToPx(this, 5),
            dpToPx(this, 60),
            dpToPx(this, 0)
        )

        val sign_in_password_error_text = CustomErrorTextView(this)
        sign_in_password_error_text.id = View.generateViewId()
        sign_in_password_error_text.text = "Password Error Message"
        sign_in_password_error_text.visibility = View.GONE
        sign_in_password_error_text.layoutParams = sign_in_password_error_text_params
        layout_relative.addView(sign_in_password_error_text)

        val signInBtn_params = relativeLayoutMatchWrap()
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isTablet) signInBtn_params.setMargins(
                dpToPx(this, 30),
                dpToPx(this, 20),
                dpToPx(this, 30),
                dpToPx(this, 0)
            )
            else signInBtn_params.setMargins(
                dpToPx(this, 20),
                dpToPx(this, 20),
                dpToPx(this, 20),
                dpToPx(this, 0)
            )
        } else signInBtn_params.setMargins(
            dpToPx(this, 60),
            dpToPx(this, 20),
            dpToPx(this, 60),
            dpToPx(this, 0)
        )
        // The button sits below the password error, which in turn sits below the password field,
        // keeping the whole chain intact when either error is hidden.
        signInBtn_params.addRule(RelativeLayout.BELOW, sign_in_password_error_text.id)

        val signInBtn = CustomButton(this)
        signInBtn.id = View.generateViewId()
        signInBtn.setButtonDrawable(
            ContextCompat.getDrawable(
                this,
                AppResources.drawable.button_background
            )
        )
        signInBtn.text = signInBtn.resources.getString(AppResources.string.SIGN_IN_TEXT_SMALL)
        signInBtn.id = View.generateViewId()
        signInBtn.setTextFont(this, AppStyle.openSansBold)
        signInBtn.setTextColor(ContextCompat.getColor(signInBtn.context, AppResources.color.appColor))
        signInBtn.layoutParams = signInBtn_params
        layout_relative.addView(signInBtn)

        // The bottom row has three pieces: this prompt on the left, the register link directly to
        // its right, and the forgot-password link pinned to the right edge, all anchored below the
        // sign-in button.
        val not_already_have_an_acnt_text_params = relativeLayoutWrapWrap()
        not_already_have_an_acnt_text_params.addRule(RelativeLayout.BELOW, signInBtn.id)
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isTablet) not_already_have_an_acnt_text_params.setMargins(
                dpToPx(this, 30),
                dpToPx(this, 10),
                dpToPx(this, 0),
                dpToPx(this, 0)
            )
            else not_already_have_an_acnt_text_params.setMargins(
                dpToPx(this, 20),
                dpToPx(this, 10),
                dpToPx(this, 0),
                dpToPx(this, 0)
            )
        } else not_already_have_an_acnt_text_params.setMargins(
            dpToPx(this, 60),
            dpToPx(this, 10),
            dpToPx(this, 0),
            dpToPx(this, 0)
        )

        val not_already_have_an_acnt_text = CustomXSmallTextView(this)
        not_already_have_an_acnt_text.id = View.generateViewId()
        not_already_have_an_acnt_text.text =
            not_already_have_an_acnt_text.resources.getString(AppResources.string.dont_have_acnt_text)
        not_already_have_an_acnt_text.setTextColor(
            ContextCompat.getColor(
                not_already_have_an_acnt_text.context,
                AppResources.color.appBlack
            )
        )
        not_already_have_an_acnt_text.layoutParams = not_already_have_an_acnt_text_params
        layout_relative.addView(not_already_have_an_acnt_text)

        val sign_in_params = relativeLayoutWrapWrap()
        sign_in_params.addRule(RelativeLayout.BELOW, signInBtn.id)
        sign_in_params.addRule(RelativeLayout.RIGHT_OF, not_already_have_an_acnt_text.id)
        // No left margin, so the register text reads as a continuation of the prompt beside it.
        sign_in_params.setMargins(dpToPx(this, 0), dpToPx(this, 10), dpToPx(this, 0), dpToPx(this, 0))

        val btnRegisterText = CustomXSmallTextView(this)
        btnRegisterText.id = View.generateViewId()
        btnRegisterText.text =
            btnRegisterText.resources.getString(AppResources.string.SIGN_UP_TEXT_SMALL)
        btnRegisterText.setTextColor(
            ContextCompat.getColor(
                btnRegisterText.context,
                AppResources.color.appColor
            )
        )
        btnRegisterText.layoutParams = sign_in_params
        layout_relative.addView(btnRegisterText)

        val forget_password_params = relativeLayoutWrapWrap()
        forget_password_params.addRule(RelativeLayout.BELOW, signInBtn.id)
        // Aligned to the parent's right edge with a right margin from the same 20/30/60dp scheme,
        // so it lines up with the edge of the input fields.
        forget_password_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isTablet) forget_password_params.setMargins(
                dpToPx(this, 0),
                dpToPx(this, 10),
                dpToPx(this, 30),
                dpToPx(this, 0)
            )
            else forget_password_params.setMargins(
                dpToPx(this, 0),
                dpToPx(this, 10),
                dpToPx(this, 20),
                dpToPx(this, 0)
            )
        } else forget_password_params.setMargins(
            dpToPx(this, 0),
            dpToPx(this, 10),
            dpToPx(this, 60),
            dpToPx(this, 0)
        )

        val forget_password = CustomXSmallTextView(this)
        forget_password.text = "Forgot Password?"
        forget_password.setTextColor(
            ContextCompat.getColor(
                forget_password.context,
                AppResources.color.appBlack
            )
        )
        forget_password.layoutParams = forget_password_params
        layout_relative.addView(forget_password)

        layout_login.addView(layout_relative)

        parentLayout.addView(layout_login)

        // end of UI design

        btnRegisterText.setOnClickListener {
            // The flag is set before leaving, so lifecycle checks that read it treat this move as
            // navigation inside the app; this screen then closes, so back does not return to it.
            AppController.getInstance()!!.navigationThroughApp = true
            startActivity(Intent(this, RegistrationActivity::class.java))
            finish()
        }

        forget_password.setOnClickListener {
            AppController.getInstance()!!.navigationThroughApp = true
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
            finish()
        }

        // The header's back button only finishes the activity, also marking it as in-app
        // navigation first.
        header_layout.backBtnClick {
            AppController.getInstance()!!.navigationThroughApp = true
            finish()
        }

        // Every view the validation needs is passed in directly, because they are local to
        // initLayout and not stored in fields.
        signInBtn.setOnClickListener { it: View? ->
            onLoginClick(
                signInBtn, login_email_input, login_password_input,
                email_error_text, sign_in_password_error_text, this@LoginActivity, it
            )
        }
    }

    /**
     * Only forwards the prepared values to LoginParser. The asynchronous result is passed on with
     * the email and button so onLoginResponse can report the failure and restore the button.
     */
    private fun loginCurrentUser(
        email: String, password: String, ver: String,
        time: String, signature: String, deviceNumber: String, deviceName: String,
        signInBtn: CustomButton
    ) {
        LoginParser().loginUser(
            email, password, ver, time,
            signature, deviceNumber, deviceName
        ) { responseBoolean, message, responseJsonObject ->
            onLoginResponse(
                this@LoginActivity, email, signInBtn, responseBoolean, message,
                responseJsonObject
            )
        }
    }

    /**
     * The button is disabled first to block repeated taps. Each path that does not send a request
     * falls through to the last line and re-enables it, while the request path returns early and
     * leaves the button disabled until onLoginResponse handles a failure.
     */
    private fun onLoginClick(
        signInBtn: CustomButton,
        emailInput: CustomEditText,
        passwordInput: CustomEditText,
        emailErrorText: CustomErrorTextView,
        passwordErrorText: CustomErrorTextView,
        activity: LoginActivity,
        view: View?
    ) {
        signInBtn.isEnabled = false
        // Both values are trimmed before any check, so "  abcd1234  " counts as 8 characters and
        // passes the length rule.
        val email = emailInput.getText().trim().toString()
        val password = passwordInput.getText().trim().toString()
        // Old errors are hidden before checking, so only the message for the current attempt is
        // shown.
        emailErrorText.visibility = View.GONE
        passwordErrorText.visibility = View.GONE
        // Checks run in a fixed order: empty email, email format, empty password, then length. At
        // most one message is shown per tap; an email problem hides any password problem until it
        // is fixed.
        if (email == "") {
            emailErrorText.visibility = View.VISIBLE
            emailErrorText.text =
                activity.resources.getString(AppResources.string.fill_email_error_text)
        } else if (isValidEmail(email)) {
            if (password == "") {
                passwordErrorText.visibility = View.VISIBLE
                passwordErrorText.text =
                    activity.resources.getString(AppResources.string.fill_pass_error_text)
            } else if (password.length >= 8) {
                // A single Date.toString value is used both as the sent time and inside the
                // signature, so the two always match for this request.
                val currentTime = Calendar.getInstance().time.toString()
                activity.time = currentTime
                activity.signature = generateMD5token("login", email, currentTime)
                val deviceName = getDeviceName()
                val deviceNumber = getDeviceNumber()
                // The progress indicator is shown here and hidden at the start of onLoginResponse,
                // whatever the outcome.
                showProgress(activity)
                activity.loginCurrentUser(
                    email, password, "1", activity.time, activity.signature,
                    deviceNumber, deviceName, signInBtn
                )
                return
            } else {
                passwordErrorText.visibility = View.VISIBLE
                passwordErrorText.text =
                    activity.resources.getString(AppResources.string.check_password_validation_text)
            }
        } else {
            emailErrorText.visibility = View.VISIBLE
            emailErrorText.text =
                activity.resources.getString(AppResources.string.valid_email_error_text)
        }
        signInBtn.isEnabled = true
    }

    private fun onLoginResponse(
        activity: LoginActivity,
        email: String,
        signInBtn: CustomButton,
        responseBoolean: Boolean,
        message: String?,
        responseJsonObject: JSONObject?
    ) {
        // Runs when the LoginParser callback fires. The error code and message keep the defaults 0
        // and empty text unless a failure response provides them.
        hideProgress()
        var errCode = 0
        var errMessage = ""
        if (responseBoolean) {
            // On success with a null body, the model, regData and analytics steps are skipped, but
            // the plan-details fetch below still runs.
            if (responseJsonObject != null) {
                // The org.json object is turned into a Gson tree first so Gson can map it onto
                // UserAccountDetailsModel.
                activity.userDetailsModel = GsonBuilder().create().fromJson(
                    convertToGsonJsonObject(responseJsonObject),
                    UserAccountDetailsModel::class.java
                )
                // regData is AppController's, read by the later screens, so on a repeated login
                // these puts overwrite the earlier values.
                activity.regData.put("sessionId", getSessionId(activity))
                activity.regData.put("regReportURL", activity.regReportURL)
                activity.regData.put("secondaryRegReportUrl", "")
                // Analytics are configured only after the three regData entries above are in
                // place, since the map is passed in together with the response.
                activity.jtvRegistrationAnalytics.configJTVRegistrationAnalytics(
                    activity.regData,
                    responseJsonObject
                )
                AnalyticsFirebase.logLoginEvent()
                Log.e("USER_PREF", " " + AppController.getInstance()?.getUserHashMap())
            }
            // With multiple profiles the user picks a profile first, otherwise go straight to the main screen
            if (AppController.getInstance()!!.multiProfileFeature) {
                // In both branches the next screen opens only after the plan-details request
                // reports success, and this activity then finishes.
                SubscriptionParser().getUserPlanDetails(activity) { success ->
                    if (success) {
                        AppController.getInstance()!!.navigationThroughApp = true
                        activity.startActivity(Intent(activity, ChooseProfileActivity::class.java))
                        activity.finish()
                    }
                }
            } else {
                SubscriptionParser().getUserPlanDetails(activity) { success ->
                    if (success) {
                        AppController.getInstance()!!.navigationThroughApp = true
                        val intent = Intent(activity, MainActivity::class.java)
                        // CLEAR_TOP removes activities above an existing MainActivity in the task,
                        // and NEW_TASK starts it as a task root if needed.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        activity.startActivity(intent)
                        activity.finish()
                    }
                }
            }
        } else {
            if (responseJsonObject != null) {
                // The code is cast straight to Int, so the response is expected to carry a numeric
                // err_code value.
                if (responseJsonObject.has("err_code")) {
                    errCode = responseJsonObject.get("err_code") as Int
                }
                if (responseJsonObject.has("message")) {
                    errMessage = responseJsonObject.get("message").toString()
                }
            }
            // The failure event carries the typed email plus the server's code and message, or 0
            // and empty text when either is absent.
            JTVAnalytics.sendLoginFailEvent(email, errCode, errMessage)
            // Re-enabling here ends the disabled period that onLoginClick started for this
            // request, so the user can try again.
            signInBtn.isEnabled = true
            // The alert uses the callback's message rather than the JSON message, and nothing is
            // shown when it is null.
            if (message != null) {
                customAlertCalling(activity, message)
            }
        }
    }
}
