/*
 * Builds a sign-up form entirely in code, checks the entered name, email and password, and
 * registers the user. After a successful registration it logs the same user in, fetches their plan
 * details, and opens either the profile chooser or the main screen. onCreate must assign
 * parentLayout before initLayout runs, because initLayout adds its scroll view to that layout;
 * setContentView comes last. The form's click handlers share two fields, showPwd and
 * notification_email, which the companion helpers flip. Before every in-app screen change,
 * AppController.navigationThroughApp is set to true; onStop and onRestart read it to decide
 * whether to send exit or launch analytics.
 */
package com.daldatro.dovechannel.view.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.View.generateViewId
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView

import com.daldatro.dovechannel.R.color
import com.daldatro.dovechannel.R.drawable
import com.daldatro.dovechannel.R.string
import com.daldatro.dovechannel.Analytics.CineAnalytics.JTVAnalytics
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegEvent
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegistrationAnalytics
import com.daldatro.dovechannel.Analytics.JTVFirebaseAnalytics.AnalyticsFirebase
import com.daldatro.dovechannel.component.CustomButton
import com.daldatro.dovechannel.component.CustomEditTextComponent.CustomEditText
import com.daldatro.dovechannel.component.CustomImageViewComponent
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomErrorTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomHeaderTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomMidTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomXSmallTextView
import com.daldatro.dovechannel.component.ImageViewComponent
import com.daldatro.dovechannel.parser.LoginParser
import com.daldatro.dovechannel.parser.RegistrationParser
import com.daldatro.dovechannel.parser.SubscriptionParser
import com.daldatro.dovechannel.utils.AlertDialogUtils
import com.daldatro.dovechannel.utils.AlertDialogUtils.AlertDialogListener
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.relativeLayoutMatchMatch
import com.daldatro.dovechannel.utils.relativeLayoutMatchWrap
import com.daldatro.dovechannel.utils.relativeLayoutWrapWrap
import com.daldatro.dovechannel.utils.getSessionId
import com.daldatro.dovechannel.utils.generateMD5token
import com.daldatro.dovechannel.utils.hideProgress
import com.daldatro.dovechannel.utils.showProgress
import com.daldatro.dovechannel.utils.isAppInBackground
import com.daldatro.dovechannel.utils.haveNetworkConnection
import com.daldatro.dovechannel.utils.customAlertCalling
import com.daldatro.dovechannel.utils.customAlertCallingWithCallback
import com.daldatro.dovechannel.utils.isValidEmail
import com.daldatro.dovechannel.utils.isPasswordValid
import com.daldatro.dovechannel.view.LayoutClasses.HeaderLayout

import java.util.Calendar

import org.json.JSONObject

class RegistrationActivity : AppCompatActivity() {

    /**
     * Starts true so initLayout masks the password once and then sets it to false. After that,
     * true means the password is shown as plain text. Only togglePasswordVisibility flips it.
     */
    var showPwd = true
    /**
     * Marketing opt-in. It starts true to match the check_active drawable. It reaches the server
     * as the text "true" or "false" through String.valueOf.
     */
    var notification_email = true
    /**
     * Must be assigned in onCreate before initLayout runs. Otherwise the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var parentLayout: RelativeLayout
    /**
     * Set only after a successful registration, from generateMD5token over "login", the email and
     * the date string; it is then passed to loginUser.
     */
    private var signature = ""
    /**
     * First set to the creation time in onCreate, then replaced on registration success. That
     * later value is the exact string the signature was built from.
     */
    private var time = ""
    /**
     * Read from the AppController singleton when the activity is constructed; the !! throws if no
     * instance exists yet. After login it is filled with the session id and report URLs, then
     * handed to the registration analytics.
     */
    private val regData = AppController.getInstance()!!.regData
    /**
     * Filled in onCreate from the "regReportURL" config entry and copied into regData after a
     * successful login.
     */
    private var regReportURL = ""
    /**
     * Configured from regData and the login response after login; onStop and onRestart also use it
     * for exit, init and launch events.
     */
    private val jtvRegistrationAnalytics = JTVRegistrationAnalytics()

    /**
     * Stacks each view BELOW the id of the one before it inside one RelativeLayout, so the order
     * of the addView calls and ids defines the form's order. Side margins depend on device and
     * orientation: portrait phone uses 20dp, portrait tablet 30dp, landscape 60dp. Click listeners
     * that need several views are wired at the end, once every view exists.
     */
    private fun initLayout() {
        val isTablet = checkTablet(this)
        val orientation = resources.configuration.orientation
        val mNestedScrollView = NestedScrollView(this)
        val mRelativeLayout = RelativeLayout(this)
        mRelativeLayout.layoutParams = relativeLayoutMatchMatch()

        var layoutParams: ViewGroup.MarginLayoutParams = relativeLayoutMatchWrap()
        // The header sits 15dp in from the top-left corner, with no right or bottom margin.
        layoutParams.setMargins(dpToPx(this, 15), dpToPx(this, 15), 0, 0)
        val mCustomHeaderComponent = HeaderLayout(this)
        mCustomHeaderComponent.setResource("", "", "", true)
        mCustomHeaderComponent.id = View.generateViewId()
        mCustomHeaderComponent.layoutParams = layoutParams
        mRelativeLayout.addView(mCustomHeaderComponent)

        // The logo box is 350x150dp on tablets and 137x45dp on phones, 20dp below the header.
        layoutParams = RelativeLayout.LayoutParams(dpToPx(this, if (isTablet) 350 else 137),dpToPx(this, if (isTablet) 150 else 45))
        layoutParams.setMargins(0, dpToPx(this, 20), 0, 0)
        layoutParams.addRule(RelativeLayout.BELOW, mCustomHeaderComponent.id)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        val mImageViewComponent = ImageViewComponent(this)
        mImageViewComponent.setDrawable(ContextCompat.getDrawable(this, drawable.cineverse))
        mImageViewComponent.layoutParams = layoutParams
        mRelativeLayout.addView(mImageViewComponent)

        layoutParams = relativeLayoutMatchWrap()
        layoutParams.addRule(RelativeLayout.BELOW, mImageViewComponent.id)
        // The tagline has no top gap on tablets and a 10dp gap on phones.
        layoutParams.setMargins(dpToPx(this, 0), if (isTablet) dpToPx(this, 0) else dpToPx(this, 10), dpToPx(this, 0), dpToPx(this, 0))

        val mHeaderTextView = CustomHeaderTextView(this)
        mHeaderTextView.id = View.generateViewId()
        mHeaderTextView.text = "A universe of stories awaits..."
        mHeaderTextView.typeface = ResourcesCompat.getFont(mHeaderTextView.context, AppStyle.openSansBold)
        mHeaderTextView.gravity = Gravity.CENTER
        mHeaderTextView.setTextColor(ContextCompat.getColor(mHeaderTextView.context, color.appBlack))
        mHeaderTextView.layoutParams = layoutParams
        mRelativeLayout.addView(mHeaderTextView)

        layoutParams = relativeLayoutWrapWrap()
        layoutParams.addRule(RelativeLayout.BELOW, mHeaderTextView.id)

        // The intro text gets the widest top gap of the form: 60dp on portrait tablets, 40dp on
        // portrait phones, 25dp in landscape.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isTablet) layoutParams.setMargins(dpToPx(this, 30), dpToPx(this, 60), dpToPx(this, 30), dpToPx(this, 0))
            else layoutParams.setMargins(dpToPx(this, 20), dpToPx(this, 40), dpToPx(this, 20), dpToPx(this, 0))
        } else {
            layoutParams.setMargins(dpToPx(this, 60), dpToPx(this, 25), dpToPx(this, 60), dpToPx(this, 0))
        }

        val mTextTextView = CustomMidTextView(this)
        mTextTextView.id = generateViewId()
        mTextTextView.text = mTextTextView.resources.getString(string.SIGN_UP_TEXT_SMALL)
        mTextTextView.setTextColor(ContextCompat.getColor(mTextTextView.context, color.appBlack))
        mTextTextView.typeface = ResourcesCompat.getFont(mTextTextView.context, AppStyle.openSansSemiBold)
        mTextTextView.layoutParams = layoutParams
        mRelativeLayout.addView(mTextTextView)

        // Input fields are fixed at 70dp tall on tablets and wrap their content on phones. This
        // pattern repeats for the email and password fields.
        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (isTablet) dpToPx(this,70) else ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.BELOW, mTextTextView.id)
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isTablet) layoutParams.setMargins(dpToPx(this, 30), dpToPx(this, 15), dpToPx(this, 30), dpToPx(this, 0))
            else layoutParams.setMargins(dpToPx(this, 20), dpToPx(this, 15), dpToPx(this, 20), dpToPx(this, 0))
        } else {
            layoutParams.setMargins(dpToPx(this, 60), dpToPx(this, 15), dpToPx(this, 60), dpToPx(this, 0))
        }
        val mNameTextView = CustomEditText(this)
        mNameTextView.setButtonBackground(ContextCompat.getDrawable(mNameTextView.context, drawable.input_background))
        var text = mNameTextView.resources.getString(string.NAME_TEXT)
        mNameTextView.setHint(text)
        mNameTextView.setHintColor(ContextCompat.getColor(mNameTextView.context, color.appBlack))
        mNameTextView.setTextColor(ContextCompat.getColor(mNameTextView.context, color.appBlack))
        mNameTextView.setInputType("textPersonName")
        mNameTextView.setPaddingLayout(dpToPx(this, 15), dpToPx(this, 15), dpToPx(this, 15), dpToPx(this, 15))
        mNameTextView.setTextFont(this,AppStyle.openSansMedium)
        mNameTextView.layoutParams = layoutParams
        mRelativeLayout.addView(mNameTextView)

        layoutParams = relativeLayoutWrapWrap()
        layoutParams.addRule(RelativeLayout.BELOW, mNameTextView.id)
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Error labels use only a left inset in portrait, so the message lines up with the
            // field's left edge and may run to the right edge.
            if (isTablet) layoutParams.setMargins(dpToPx(this, 30), dpToPx(this, 5), dpToPx(this, 0), dpToPx(this, 0))
            else layoutParams.setMargins(dpToPx(this, 20), dpToPx(this, 5), dpToPx(this, 0), dpToPx(this, 0))
        } else {
            layoutParams.setMargins(dpToPx(this, 60), dpToPx(this, 5), dpToPx(this, 60), dpToPx(this, 0))
        }

        // The placeholder text is always replaced before the label is shown. While the label is
        // GONE it takes no space, so the next field sits directly under the one above it.
        val mNameErrorTextView = CustomErrorTextView(this)
        mNameErrorTextView.id = generateViewId()
        mNameErrorTextView.text = "Name Error Massage"
        mNameErrorTextView.visibility = View.GONE
        mNameErrorTextView.layoutParams = layoutParams
        mRelativeLayout.addView(mNameErrorTextView)

        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (isTablet) dpToPx(this,70) else  ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.BELOW, mNameErrorTextView.id)
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isTablet) layoutParams.setMargins(dpToPx(this, 30), dpToPx(this, 15), dpToPx(this, 30), dpToPx(this, 0))
            else layoutParams.setMargins(dpToPx(this, 20), dpToPx(this, 15), dpToPx(this, 20), dpToPx(this, 0))
        } else {
            layoutParams.setMargins(dpToPx(this, 60), dpToPx(this, 15), dpToPx(this, 60), dpToPx(this, 0))
        }

        val mEmailTextView = CustomEditText(this)
        mEmailTextView.setButtonBackground(ContextCompat.getDrawable(mEmailTextView.context, drawable.input_background))
        text = mEmailTextView.resources.getString(string.EMAIL_TEXT)
        mEmailTextView.setHint(text)
        mEmailTextView.setHintColor(ContextCompat.getColor(mEmailTextView.context, color.appBlack))
        mEmailTextView.setTextColor(ContextCompat.getColor(mEmailTextView.context, color.appBlack))
        mEmailTextView.setInputType("email_address")
        mEmailTextView.setPaddingLayout(dpToPx(this, 15), dpToPx(this, 15), dpToPx(this, 15), dpToPx(this, 15))
        mEmailTextView.setTextFont(this, AppStyle.openSansMedium)
        mEmailTextView.layoutParams = layoutParams
        mRelativeLayout.addView(mEmailTextView)


        layoutParams = relativeLayoutWrapWrap()
        layoutParams.addRule(RelativeLayout.BELOW, mEmailTextView.id)
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isTablet) layoutParams.setMargins(dpToPx(this,30), dpToPx(this, 5), dpToPx(this, 0), dpToPx(this, 0))
            else layoutParams.setMargins(dpToPx(this, 20), dpToPx(this, 5), dpToPx(this, 0), dpToPx(this, 0))
        } else {
            layoutParams.setMargins(dpToPx(this, 60), dpToPx(this, 5), dpToPx(this, 60), dpToPx(this, 0))
        }

        val mEmailErrorTextView = CustomErrorTextView(this)
        mEmailErrorTextView.id = generateViewId()
        mEmailErrorTextView.text = "Email Error Massage"
        mEmailErrorTextView.visibility = View.GONE
        mEmailErrorTextView.layoutParams = layoutParams
        mRelativeLayout.addView(mEmailErrorTextView)

        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,if (isTablet) dpToPx(this,70) else ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.BELOW, mEmailErrorTextView.id)
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isTablet) layoutParams.setMargins(dpToPx(this, 30), dpToPx(this, 15), dpToPx(this, 30), dpToPx(this, 0))
            else layoutParams.setMargins(dpToPx(this, 20), dpToPx(this, 15), dpToPx(this, 20), dpToPx(this, 0))
        } else {
            layoutParams.setMargins(dpToPx(this, 60), dpToPx(this, 15), dpToPx(this, 60), dpToPx(this, 0))
        }
        // The password field is built like the name and email fields, plus an eye icon that
        // toggles masking.
        val mPasswordTextView = CustomEditText(this)
        mPasswordTextView.setButtonBackground(ContextCompat.getDrawable(mPasswordTextView.context, drawable.input_background))
        text = mPasswordTextView.resources.getString(string.PASSWORD_TEXT)
        mPasswordTextView.setHint(text)
        mPasswordTextView.setHintColor(ContextCompat.getColor(mPasswordTextView.context, color.appBlack))
        mPasswordTextView.setTextColor(ContextCompat.getColor(mPasswordTextView.context, color.appBlack))
        mPasswordTextView.setInputType("password")
        mPasswordTextView.setPaddingLayout(dpToPx(this, 15), dpToPx(this, 15), dpToPx(this, 15), dpToPx(this, 15))
        mPasswordTextView.setTextFont(this, AppStyle.openSansMedium)
        // The closed-eye icon matches the masked state applied just below.
        mPasswordTextView.setImageResource(drawable.eye_hide)
        mPasswordTextView.layoutParams = layoutParams
        mRelativeLayout.addView(mPasswordTextView)

        // The password starts masked; the eye icon toggles it afterwards
        if (showPwd) {
            mPasswordTextView.setTransformationMethod(PasswordTransformationMethod.getInstance())
            // From here on, false means masked, so the first tap on the eye takes the "show"
            // branch of togglePasswordVisibility.
            showPwd = false
        }

        // The listener goes on the field's embedded image view, not the field, so taps in the text
        // area still place the cursor normally.
        val imageView = mPasswordTextView.imageView
        imageView.setOnClickListener{ view ->
            togglePasswordVisibility(this, mPasswordTextView, view)
        }

        layoutParams = relativeLayoutWrapWrap()
        layoutParams.addRule(RelativeLayout.BELOW, mPasswordTextView.id)
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isTablet) layoutParams.setMargins(dpToPx(this, 30), dpToPx(this, 5), dpToPx(this, 0), dpToPx(this, 0))
            else layoutParams.setMargins(dpToPx(this, 20), dpToPx(this, 5), dpToPx(this, 0), dpToPx(this, 0))
        } else {
            layoutParams.setMargins(dpToPx(this, 60), dpToPx(this, 5), dpToPx(this, 60), dpToPx(this, 0))
        }
        val mPasswordErrorTextView = CustomErrorTextView(this)
        mPasswordErrorTextView.id = generateViewId()
        mPasswordErrorTextView.text = "Password Error Massage"
        mPasswordErrorTextView.visibility = View.GONE
        mPasswordErrorTextView.layoutParams = layoutParams
        mRelativeLayout.addView(mPasswordErrorTextView)

        // A 15x15dp image serves as the opt-in checkbox. Its left inset is 30dp on tablets and
        // 15dp on phones, the same in both orientations.
        layoutParams =
            RelativeLayout.LayoutParams(dpToPx(this, 15), dpToPx(this, 15))
        layoutParams.addRule(
            RelativeLayout.BELOW,
            mPasswordErrorTextView.id
        )
        layoutParams.topMargin = dpToPx(this, 20)
        layoutParams.leftMargin = if (isTablet) dpToPx(this, 30) else dpToPx(this, 15)
        val mCheckBox = CustomImageViewComponent(this)
        mCheckBox.id = generateViewId()
        // It starts checked, in step with notification_email being true.
        mCheckBox.setDrawable(drawable.check_active)
        mCheckBox.layoutParams = layoutParams
        mRelativeLayout.addView(mCheckBox)
        // Tapping opts straight back in when opted out, but asks through a dialog before opting
        // out.
        mCheckBox.setOnClickListener { view ->
            onCheckboxClicked(this, this, mCheckBox, view)
        }

        // The consent text sits to the right of the checkbox, with a 15dp top margin against the
        // box's 20dp.
        layoutParams = relativeLayoutWrapWrap()
        layoutParams.addRule(
            RelativeLayout.BELOW,
            mPasswordErrorTextView.id
        )
        layoutParams.addRule(
            RelativeLayout.RIGHT_OF,
            mCheckBox.id
        )
        layoutParams.topMargin = dpToPx(this, 15)
        layoutParams.leftMargin = dpToPx(this, 10)
        val mTextView = CustomXSmallTextView(this)
        mTextView.id = generateViewId()

        mTextView.setTextColor(ContextCompat.getColor(mTextView.context, color.appBlack))
        mTextView.setText(
            "I understand that acme may" +
                    " send marketing messages. You can " +
                    "opt-out at any time."
        )
        mTextView.layoutParams = layoutParams
        mRelativeLayout.addView(mTextView)

        // The sign-up button spans the width below the consent text, using the usual side margins
        // for device and orientation.
        layoutParams = relativeLayoutMatchWrap()
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {

            if (isTablet) {
                layoutParams.setMargins(
                    dpToPx(this, 30),
                    dpToPx(this, 20),
                    dpToPx(this, 30),
                    dpToPx(this, 0)
                )
            } else {
                layoutParams.setMargins(
                    dpToPx(this, 20),
                    dpToPx(this, 20),
                    dpToPx(this, 20),
                    dpToPx(this, 0)
                )
            }
        } else {
            layoutParams.setMargins(
                dpToPx(this, 60),
                dpToPx(this, 20),
                dpToPx(this, 60),
                dpToPx(this, 0)
            )
        }
        layoutParams.addRule(
            RelativeLayout.BELOW,
            mTextView.id
        )
        val mSignButton = CustomButton(this)
        mSignButton.id = generateViewId()
        mSignButton.setButtonDrawable(ContextCompat.getDrawable(this, drawable.button_background))
        // The button reuses the same string resource as the intro text above the fields.
        val buttonText = mSignButton.resources.getString(string.SIGN_UP_TEXT_SMALL)
        mSignButton.setText(buttonText)
        mSignButton.id = generateViewId()
        mSignButton.setTextFont(this, AppStyle.openSansBold)
        mSignButton.setTextColor(ContextCompat.getColor(this, color.appColor))
        mSignButton.layoutParams = layoutParams
        mRelativeLayout.addView(mSignButton)

        layoutParams = relativeLayoutWrapWrap()
        layoutParams.addRule(RelativeLayout.BELOW, mSignButton.id)
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isTablet) layoutParams.setMargins(dpToPx(this, 30), dpToPx(this, 10), dpToPx(this, 0), dpToPx(this, 0))
            else layoutParams.setMargins(dpToPx(this, 20), dpToPx(this, 10), dpToPx(this, 0), dpToPx(this, 0))
        } else {
            // In landscape this prompt gets a 60dp bottom margin instead of a right margin; in
            // portrait it has neither.
            layoutParams.setMargins(dpToPx(this, 60), dpToPx(this, 10), dpToPx(this, 0), dpToPx(this, 60))
        }

        val mSignInTextView = CustomSmallTextView(this)
        mSignInTextView.id = generateViewId()
        mSignInTextView.text = "Already have an account ? "
        mSignInTextView.setTextColor(ContextCompat.getColor(mSignInTextView.context, color.appBlack))
        mSignInTextView.layoutParams = layoutParams
        mRelativeLayout.addView(mSignInTextView)

        // The Sign In link has no margins of its own, so its horizontal position follows the
        // prompt it sits next to.
        layoutParams = relativeLayoutWrapWrap()
        layoutParams.addRule(RelativeLayout.BELOW, mSignButton.id)
        layoutParams.addRule(RelativeLayout.RIGHT_OF, mSignInTextView.id)
        val mSignInBtn = CustomSmallTextView(this)
        mSignInBtn.id = generateViewId()
        mSignInBtn.text = "Sign In"
        mSignInBtn.setTextColor(ContextCompat.getColor(mSignInBtn.context, color.appBrown))
        mSignInBtn.setPadding(dpToPx(this, 0), dpToPx(this, 10), dpToPx(this, 0), dpToPx(this, 0))
        mSignInBtn.layoutParams = layoutParams
        mRelativeLayout.addView(mSignInBtn)

        // The legal text goes under the prompt and gets the usual side margins for device and
        // orientation.
        layoutParams = relativeLayoutMatchWrap()
        layoutParams.addRule(RelativeLayout.BELOW, mSignInTextView.id)
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isTablet) layoutParams.setMargins(dpToPx(this, 30), dpToPx(this, 20), dpToPx(this, 30), dpToPx(this, 0))
            else layoutParams.setMargins(dpToPx(this, 20), dpToPx(this, 20), dpToPx(this, 20), dpToPx(this, 0))
        } else {
            layoutParams.setMargins(dpToPx(this, 60), dpToPx(this, 20), dpToPx(this, 60), dpToPx(this, 0))
        }
        val mTermEndTextView = CustomSmallTextView(this)
        mTermEndTextView.id = generateViewId()
        mTermEndTextView.setTextColor(ContextCompat.getColor(mTermEndTextView.context, color.appBlack))
        mTermEndTextView.layoutParams = layoutParams
        val ss1 = SpannableString("By clicking Sign Up, you agree to Acmevideo's Terms of Service and have accepted our Privacy Policy and California Privacy Notice")
        // Each link marks navigation as in-app before opening PrivacyPolicyActivity. The "name"
        // extra tells that screen which document was tapped, and the flag keeps the matching
        // onStop/onRestart from firing exit or launch analytics.
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@RegistrationActivity, PrivacyPolicyActivity::class.java)
                intent.putExtra("name", "Terms of Service")
                val appController : AppController = AppController.getInstance()!!
                appController.navigationThroughApp = true
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Drawn in brown with no underline, so the two links stand out only by colour.
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(
                    this@RegistrationActivity,
                    color.appBrown
                )
            }
        }
        // Same behaviour as the first link, but it passes "Privacy Policy" as the name.
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@RegistrationActivity, PrivacyPolicyActivity::class.java)
                intent.putExtra("name", "Privacy Policy")
                val appController : AppController = AppController.getInstance()!!
                appController.navigationThroughApp = true
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(
                    this@RegistrationActivity,
                    color.appBrown
                )
            }
        }
        // Offsets cover "Terms of Service" and "Privacy Policy" in the text above
        ss1.setSpan(clickableSpan1, 46, 63, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss1.setSpan(clickableSpan2, 85, 100, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans, and
        // neither link would respond.
        mTermEndTextView.movementMethod = LinkMovementMethod.getInstance()
        mTermEndTextView.text = ss1
        // A transparent highlight stops a coloured box from showing over a link while it is
        // pressed.
        mTermEndTextView.highlightColor = Color.TRANSPARENT
        mRelativeLayout.addView(mTermEndTextView)

        // Wrapping the whole form in a NestedScrollView lets it scroll when it is taller than the
        // screen, for example in landscape.
        mNestedScrollView.addView(mRelativeLayout)

        parentLayout.addView(mNestedScrollView)

        mSignInBtn.setOnClickListener { view ->
            onSignInClicked(this, view)
        }
        // The back button marks navigation as in-app before finishing, so returning to the
        // previous screen is not counted as an exit.
        mCustomHeaderComponent.backBtnClick(
            {
                val appController : AppController = AppController.getInstance()!!
                appController.navigationThroughApp = true
                finish()
            })

        // Checks run in a fixed order: name empty, email empty, email format, password empty,
        // password rule. Only the first failure is shown and focused. For example, an empty name
        // plus a badly formed email shows only the name error, with focus on the name field.
        mSignButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                var focusView: CustomEditText = mNameTextView
                var emailValue = ""
                var pwdValue = ""
                var nameValue = ""
                var cancel = false
                // All three values are trimmed, so input made only of spaces counts as empty.
                emailValue = mEmailTextView.getText().toString().trim()
                pwdValue = mPasswordTextView.getText().toString().trim()
                nameValue = mNameTextView.getText().toString().trim()
                // Errors from the previous tap are cleared first, so only the current failure
                // stays visible.
                mNameErrorTextView.visibility = View.GONE
                mEmailErrorTextView.visibility = View.GONE
                mPasswordErrorTextView.visibility = View.GONE
                // The button is disabled while checking. Any failure re-enables it in the cancel
                // block below; on success it stays disabled until the server answers.
                mSignButton.setEnabled(false)

                if (TextUtils.isEmpty(nameValue)) {
                    mNameErrorTextView.visibility = View.VISIBLE
                    mNameErrorTextView.setText("Please fill the Name")
                    focusView = mNameTextView
                    cancel = true
                } else if (TextUtils.isEmpty(emailValue)) {
                    mEmailErrorTextView.visibility = View.VISIBLE
                    mEmailErrorTextView.setText("Please fill the Email")
                    focusView = mEmailTextView
                    cancel = true
                    mSignButton.setEnabled(true)
                } else if (!isValidEmail(emailValue)) {
                    mEmailErrorTextView.visibility = View.VISIBLE
                    mEmailErrorTextView.setText("Please enter a valid Email Address")
                    focusView = mEmailTextView
                    cancel = true
                    mSignButton.setEnabled(true)
                } else if (TextUtils.isEmpty(pwdValue)) {
                    mPasswordErrorTextView.visibility = View.VISIBLE
                    mPasswordErrorTextView.setText("Please fill the Password")
                    cancel = true
                    focusView = mPasswordTextView
                    mSignButton.setEnabled(true)
                } else if (!isPasswordValid(pwdValue)) {
                    mPasswordErrorTextView.visibility = View.VISIBLE
                    mPasswordErrorTextView.setText("Password must contain at least 8 characters, including one uppercase, one lowercase, and one number")
                    focusView = mPasswordTextView
                    cancel = true
                    mSignButton.setEnabled(true)
                }
                // On success the progress indicator is shown here and hidden in the registration
                // callback.
                if (cancel) {

                    focusView.requestFocus()
                    mSignButton.setEnabled(true)

                } else {
                    mSignButton.setEnabled(false)
                    showProgress(this@RegistrationActivity)
                    // The last name is always sent empty, and the opt-in goes as "true" or
                    // "false".
                    submitRegisterForm(
                        nameValue, "", pwdValue,
                        emailValue, java.lang.String.valueOf(notification_email),
                        mSignButton
                    )
                }
            }
        })
    }

    /**
     * Calls RegistrationParser.registerUser and handles its callback. On success it builds a login
     * signature and chains straight into loginCurrentUser. On failure it reads err_code and
     * message from the JSON response, sends a fail event, re-enables the button, and shows the
     * server message if there is one.
     */
    private fun submitRegisterForm(
        firstname: String,
        lastname: String,
        password: String,
        emailAddress: String,
        notification_email: String,
        signUpBtn: CustomButton
    ) {
        val registrationParser = RegistrationParser()
        registrationParser.registerUser(
            emailAddress, firstname, lastname, password, notification_email
        ) { result, message, response ->
            hideProgress()
            // Stays 0 when the response is null or has no err_code.
            var errorCode = 0
            // The callback's result is cast to Boolean; any other type throws ClassCastException.
            if (result as Boolean) {
                // Kept disabled because the login request follows right away.
                signUpBtn.isEnabled = false
                val calendar = Calendar.getInstance()
                val date = calendar.time
                // Date.toString() gives the text stored in time and hashed into the signature, so
                // both sides use an identical string.
                val currentdate = date.toString()
                time = currentdate
                signature = generateMD5token("login", emailAddress, currentdate)
                val deviceName = Build.MODEL.toString()
                // The platform ANDROID_ID is sent as the device number, with Build.MODEL as the
                // device name.
                val deviceNumber = Settings.Secure.getString(
                    this@RegistrationActivity.contentResolver,
                    Settings.Secure.ANDROID_ID) .toString()
                JTVAnalytics.sendRegistrationEvent()
                // The version is always passed as "1", and time is the date string the
                // signature was built from.
                loginCurrentUser(
                    emailAddress,
                    password,
                    "1",
                    time,
                    signature,
                    deviceNumber,
                    deviceName
                )
            } else {
                var errorMsg = ""
                if (response != null) {
                    // err_code is read with a cast to Int, so it must be stored in the JSON as an
                    // integer.
                    if (response.has("err_code")) {
                        errorCode = response["err_code"] as Int
                    }
                    if (response.has("message")) {
                        errorMsg = response["message"].toString()
                    }
                }
                JTVAnalytics.sendRegistrationFailEvent(
                    emailAddress,
                    errorCode,
                    errorMsg
                )
                // Re-enabled on every failure, whether or not an alert follows.
                signUpBtn.isEnabled = true

                if (message != null) {
                    customAlertCalling(this@RegistrationActivity, message)
                }
            }
        }
    }

    /**
     * Calls LoginParser.loginUser. On success it records the session in regData, configures
     * registration analytics, and logs registration and login events. It then asks
     * SubscriptionParser for plan details and navigates only if that reports success. On failure
     * it reports a login-fail event and shows the message.
     */
    private fun loginCurrentUser(
        email: String,
        password: String,
        ver: String,
        time: String,
        signature: String,
        deviceNumber: String,
        deviceName: String
    ) {
        val loginParser = LoginParser()
        loginParser.loginUser(
            email,
            password,
            ver,
            time,
            signature,
            deviceNumber,
            deviceName
        ) { result, message, response ->
            var errorCode = 0
            var errorMsg = ""
            if (result as Boolean) {
                if (response != null) {
                    // regData must be filled before configJTVRegistrationAnalytics reads it. The
                    // secondary report URL is always empty here.
                    regData.put("sessionId", getSessionId(this@RegistrationActivity))
                    regData.put("regReportURL", regReportURL)
                    regData.put("secondaryRegReportUrl", "")
                    jtvRegistrationAnalytics.configJTVRegistrationAnalytics(
                        regData,
                        response
                    )
                    AnalyticsFirebase.logRegistrationEvent()
                    AnalyticsFirebase.logLoginEvent()
                    Log.e("USER_PREF", " " + AppController.getInstance()?.getUserHashMap())
                }
                // Both branches fetch plan details. The multi-profile flag only chooses whether
                // success opens the profile chooser or the main screen; a false result leaves the
                // user on this screen.
                if (AppController.getInstance()!!.multiProfileFeature) {
                    val subscriptionParser = SubscriptionParser()
                    subscriptionParser.getUserPlanDetails(
                        this@RegistrationActivity, { isSuccess -> navigateToChooseProfile(this@RegistrationActivity, isSuccess) }
                    )

                } else {
                    val subscriptionParser = SubscriptionParser()
                    subscriptionParser.getUserPlanDetails(this@RegistrationActivity,
                        { isSuccess -> navigateToMain(this@RegistrationActivity, isSuccess) }
                    )
                }
            } else {
                // Error details are gathered the same way as in submitRegisterForm, defaulting to
                // code 0 and an empty message.
                if (response != null) {
                    if (response.has("err_code")) {
                        errorCode = response["err_code"] as Int
                    }
                    if (response.has("message")) {
                       errorMsg = response["message"].toString()
                    }
                }
                JTVAnalytics.sendLoginFailEvent(email, errorCode, errorMsg)
                if (message != null) {
                    customAlertCalling(this@RegistrationActivity, message)
                }
            }
        }
    }

    /**
     * Fires only when the whole app has gone to the background, not when another in-app screen
     * covers this one. It sends exit events and clears navigationThroughApp, so the next onRestart
     * counts as a fresh launch.
     */
    override fun onStop() {
        super.onStop()
        val isAppInBackground = isAppInBackground(this)
        if (isAppInBackground) {
            JTVAnalytics.sendExitEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVExit)
            val appController : AppController = AppController.getInstance()!!
            appController.navigationThroughApp = false
        }
    }
    /**
     * Any touch on the screen hides the soft keyboard when a view has focus, then passes the event
     * on so normal handling still happens. The 0 means no extra hide flags.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (currentFocus != null) {
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Order matters here: the config URL and time are read, parentLayout is created and styled,
     * initLayout fills it, and only then is it set as the content view.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appController : AppController? = AppController.getInstance()
        regReportURL =  java.lang.String.valueOf(appController?.getDmsConfigData("regReportURL"))
        val cal = Calendar.getInstance()
        val cd = cal.time
        time = cd.toString()
        parentLayout = RelativeLayout(this)
        parentLayout.setLayoutParams(relativeLayoutMatchMatch())
        // The background is set from a colour resource id through setBackgroundResource.
        parentLayout.setBackgroundResource(color.appBackground)
        initLayout()
        setContentView(parentLayout)
    }

    /**
     * Sends init and launch events only when the return did not come from in-app navigation. That
     * is, the flag was cleared by onStop's background check or by the trip to network settings.
     */
    override fun onRestart() {
        super.onRestart()
        val appController : AppController = AppController.getInstance()!!
        val navigationThroughApp = appController.navigationThroughApp
        if (!navigationThroughApp) {
            JTVAnalytics.sendInitEvent()
            JTVAnalytics.sendLaunchEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVInit)
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVLaunch)
        }
    }

     /**
      * Runs on every resume, so the offline alert reappears each time the screen returns without a
      * connection. Its callback may open the wireless settings screen.
      */
     override fun onResume() {
         super.onResume()
         if (!haveNetworkConnection(this)) {
             val title = this.resources.getString(string.offline_status_title)
             val message = this.resources.getString(string.offline_status_message)
             customAlertCallingWithCallback(
                 this,
                 title,
                 message,
                 "Ok",
                 "",
                 { setting -> onNetworkSettingsResult(this, setting) }
             )
         }

    }

    /**
     * These helpers take the activity as a parameter, because the companion object has no instance
     * of its own.
     */
    companion object{

        /**
         * Flips between plain and masked text, swapping the eye icon to match. After each switch
         * the cursor is moved to the end of the current text. showPwd records the new state for
         * the next tap.
         */
        private fun togglePasswordVisibility(
            activity: RegistrationActivity,
            mPasswordTextView: CustomEditText,
            view: View
        ) {
            if (!activity.showPwd) {
                mPasswordTextView.setImageResource(drawable.eye_visible)
                mPasswordTextView.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
                mPasswordTextView.setSelection(mPasswordTextView.getText().length)
                activity.showPwd = true
            } else {
                mPasswordTextView.setImageResource(drawable.eye_hide)
                mPasswordTextView.setTransformationMethod(PasswordTransformationMethod.getInstance())
                mPasswordTextView.setSelection(mPasswordTextView.getText().length)
                activity.showPwd = false
            }
        }

        private fun onCheckboxClicked(
            context: RegistrationActivity,
            mContext: Context,
            mCheckBox: CustomImageViewComponent,
            v: View?
        ) {
            if (context.notification_email) {
                AlertDialogUtils.Builder(mContext)
                    .setTitle("Don’t miss out!")
                    .setMessage("Being part of our mailing list gives you exclusive access to only-available-here discounts, hidden entertainment gems, the latest news on hot releases – all the info you need to plan your watchlist like a pro. Changed your mind?")
                    .setPositiveBtnText("No Thanks!")
                    .setNegativeBtnText("I’m In!")
                    .setSingleBtnShow(false)
                    .setCancelableOnTouchOutside(true)
                    .OnPositiveClicked(object : AlertDialogListener {
                        override fun OnClick() {
                            mCheckBox.setDrawable(drawable.check_inactive)
                            context.notification_email = false
                        }
                    })
                    .OnNegativeClicked(object : AlertDialogListener {
                        override fun OnClick() {
                            mCheckBox.setDrawable(drawable.check_active)
                            context.notification_email = true
                        }
                    })
                    .build()
            } else {
                mCheckBox.setDrawable(drawable.check_active)
                context.notification_email = true
            }
        }

        /**
         * Marks the move as in-app, opens LoginActivity and finishes this screen, so Back from
         * login does not return here.
         */
        private fun onSignInClicked(context: RegistrationActivity, v: View?) {
            val appController = AppController.getInstance()!!
            appController.navigationThroughApp = true
            context.startActivity(Intent(context, LoginActivity::class.java))
            context.finish()
        }

        /**
         * Does nothing when the plan lookup failed, leaving the user here. On success it hides
         * progress, flags in-app navigation, opens ChooseProfileActivity and finishes.
         */
        private fun navigateToChooseProfile(context: RegistrationActivity, shouldNavigate: Boolean) {
            if (shouldNavigate) {
                hideProgress()
                val appController : AppController = AppController.getInstance()!!
                appController.navigationThroughApp = true
                context.startActivity(Intent(context, ChooseProfileActivity::class.java))
                context.finish()
            }
        }

        /**
         * Like navigateToChooseProfile, but it opens MainActivity with CLEAR_TOP and NEW_TASK, so
         * activities above an existing MainActivity in its task are cleared.
         */
        private fun navigateToMain(context: RegistrationActivity, shouldNavigate: Boolean) {
            if (shouldNavigate) {
                hideProgress()
                val appController : AppController = AppController.getInstance()!!
                appController.navigationThroughApp = true
                val intent =Intent(context, MainActivity::class.java)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                context.finish()
            }
        }

        /**
         * Only the "positive" answer opens the wireless settings. The flag is set to false first,
         * so coming back from settings goes through onRestart's launch events.
         */
        private fun onNetworkSettingsResult(context: RegistrationActivity, setting: String?) {
            if (setting == "positive") {
                val appController : AppController = AppController.getInstance()!!
                appController.navigationThroughApp = false
                context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
            }
        }
    }
}
