/*
 * Builds a profile-creation screen in code, without an XML layout: a header with a back button,
 * and a centred vertical column holding a name label, a name field, an optional kids toggle and a
 * submit button. onCreate must call initLayout before the builder methods, because those methods
 * use the lateinit views it creates. Submitting passes the typed name and the toggle state to
 * AddSubProfileParser. A response that is not a failure and carries a message opens a dialog, and
 * its OK button closes the screen. Lifecycle hooks send analytics events when the app returns from
 * or goes to the background, and onResume warns when there is no network.
 */
package com.daldatro.dovechannel.view.activity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.daldatro.dovechannel.Analytics.CineAnalytics.JTVAnalytics
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegEvent
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegistrationAnalytics
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.CustomAlertDialog
import com.daldatro.dovechannel.component.CustomButtonComponent.CustomButtonWithSolidBG
import com.daldatro.dovechannel.component.CustomEditTextComponent.CustomEditText
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomMidTextView
import com.daldatro.dovechannel.component.CustomToggleSwitch
import com.daldatro.dovechannel.model.ProfileRatingModel
import com.daldatro.dovechannel.parser.AddSubProfileParser
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.customAlertCallingWithCallback
import com.daldatro.dovechannel.utils.haveNetworkConnection
import com.daldatro.dovechannel.utils.isAppInBackground
import com.daldatro.dovechannel.utils.linearLayoutNoAlign
import com.daldatro.dovechannel.utils.relativeLayoutCenterInParentAlign
import com.daldatro.dovechannel.view.LayoutClasses.HeaderLayout

import org.json.JSONObject

class CreateProfileActivity : AppCompatActivity() {
    /**
     * Stays null until a create response with a message arrives, then holds the dialog built for
     * it.
     */
    private var customAlertDialog: CustomAlertDialog? = null
    private lateinit var mainLayout: RelativeLayout
    private lateinit var headerLayout: HeaderLayout
    private lateinit var childRelativeLayout: RelativeLayout
    private lateinit var subChildLinearLayout: LinearLayout

    private lateinit var layoutParams: RelativeLayout.LayoutParams

    private lateinit var profileLabelText: CustomMidTextView
    private lateinit var profileNameInput: CustomEditText

    private lateinit var kidsToggleLayout: LinearLayout
    private lateinit var kidsLabelText: CustomMidTextView
    private lateinit var customToggleSwitch: CustomToggleSwitch

    private lateinit var createProfileButton: CustomButtonWithSolidBG

    var ratingList = arrayListOf<ProfileRatingModel>()
    private val jtvRegistrationAnalytics = JTVRegistrationAnalytics()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration analytics is configured only when user data exists. A non-null userData
        // here also means AppController.instance is non-null, so the following !! calls cannot
        // fail.
        if (AppController.instance?.userData != null) {
            jtvRegistrationAnalytics.configJTVRegistrationAnalytics(
                AppController.instance!!.regData,
                AppController.instance!!.userData!!
            )
        }

        // The order of these calls matters: initLayout creates every view, createMainLayout sets
        // the root's params, and then the header and the column are added into mainLayout.
        // setContentView comes last so the finished tree is shown.
        initLayout()
        createMainLayout()
        createHeaderLayout()
        createChildLayout()
        setContentView(mainLayout)
    }

    override fun onRestart() {
        super.onRestart()
        // navigationThroughApp is false once the user has left the app, for example when onResume
        // opens the wireless settings. Coming back is then counted as a fresh launch, and init and
        // launch events go to both analytics objects.
        if (!(AppController.instance!!.navigationThroughApp)) {
            JTVAnalytics.sendInitEvent()
            JTVAnalytics.sendLaunchEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVInit)
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVLaunch)
        }
    }

    override fun onResume() {
        super.onResume()
        // The check runs on every resume, so coming back from settings while still offline shows
        // the alert again.
        if (!(haveNetworkConnection(this))) {
            val title = resources.getString(R.string.offline_status_title)
            val message = resources.getString(R.string.offline_status_message)
            // Offline: the positive button opens the wireless settings
            customAlertCallingWithCallback(this, title, message, "Ok", "") {
                if (it == "positive") {
                    // Cleared before leaving so that onRestart treats the return from settings as
                    // a relaunch.
                    AppController.instance!!.navigationThroughApp = false
                    startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                }
            }
        }
    }

    private fun initLayout() {
        mainLayout = RelativeLayout(this)

        headerLayout = HeaderLayout(this)
        childRelativeLayout = RelativeLayout(this)
        subChildLinearLayout = LinearLayout(this)
        profileLabelText = CustomMidTextView(this)
        profileNameInput = CustomEditText(this)
        kidsToggleLayout = LinearLayout(this)
        kidsLabelText = CustomMidTextView(this)
        customToggleSwitch = CustomToggleSwitch(this)
        createProfileButton = CustomButtonWithSolidBG(this)

    }

    private fun createHeaderLayout() {
        headerLayout.id = View.generateViewId()
        val title = "Create Your Profile"
        headerLayout.setResource(title, "", "", true)
        headerLayout.id = View.generateViewId()
        mainLayout.addView(headerLayout)
        // The back button closes the screen without sending anything.
        headerLayout.backBtnClick {
            finish()
        }
    }

    private fun createMainLayout() {
        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        mainLayout.layoutParams = layoutParams
        mainLayout.setBackgroundResource(R.drawable.mobile_background_gradient)
    }

    private fun createChildLayout() {

        // The column's container wraps its content and is centred inside the full-screen root.
        mainLayout.addView(
            relativeLayoutCenterInParentAlign(
                this,
                childRelativeLayout,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        subChildLinearLayout.orientation = LinearLayout.VERTICAL
        // The vertical column gets a fixed width of 300 from linearLayoutNoAlign, and every later
        // row is added to it in call order.
        childRelativeLayout.addView(
            linearLayoutNoAlign(this, subChildLinearLayout, 300, ViewGroup.LayoutParams.WRAP_CONTENT)
        )

        createProfileLabel()
        createProfileInputText()
        // The toggle row is added only when canAddKidsProfile() is true. Otherwise the switch is
        // never attached, and createNewProfile still sends its isChecked value.
        if (AppController.instance!!.canAddKidsProfile()) {
            createKidsToggleLayout()
        }
        createSubmitButtonLayout()
    }

    private fun createProfileLabel() {
        profileLabelText.setResource("Profile Name", R.color.white, R.font.open_sans_regular)
        subChildLinearLayout.addView(
            linearLayoutNoAlign(
                this,
                profileLabelText,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 0, 0, 0, 0, 0, 0, 0
            )
        )
    }

    private fun createProfileInputText() {

        profileNameInput.setButtonBackground(
            ContextCompat.getDrawable(
                profileNameInput.context,
                R.drawable.input_background
            )
        )
        // The hint text comes from a string resource, while the labels elsewhere on this screen
        // are literals.
        val placeHolderText = profileNameInput.resources.getString(R.string.NAME_TEXT)
        profileNameInput.setHint(placeHolderText)
        profileNameInput.setHintColor(
            ContextCompat.getColor(
                profileNameInput.context,
                R.color.white_60
            )
        )
        profileNameInput.setTextColor(
            ContextCompat.getColor(
                profileNameInput.context,
                R.color.white_60
            )
        )
        profileNameInput.setInputType("textPersonName")
        profileNameInput.setTextFont(this, AppStyle.openSansMedium)
        subChildLinearLayout.addView(
            linearLayoutNoAlign(
                this,
                profileNameInput,
                ViewGroup.LayoutParams.MATCH_PARENT,
                70,
                15, 15, 15, 15, 0, 0, 20, 0
            )
        )
    }

    private fun createKidsToggleLayout() {
        kidsToggleLayout.orientation = LinearLayout.HORIZONTAL
        subChildLinearLayout.addView(
            linearLayoutNoAlign(
                this,
                kidsToggleLayout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 0, 0, 0, 0, 0, 20, 0
            )
        )

        kidsLabelText.setResource("Kids", R.color.white, R.font.open_sans_regular)
        kidsToggleLayout.addView(
            linearLayoutNoAlign(
                this,
                kidsLabelText,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        kidsToggleLayout.addView(
            linearLayoutNoAlign(
                this,
                customToggleSwitch,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 0, 0, 0, 200, 0, 0, 0
            )
        )

        // The handler reads isChecked and writes the same value back, so the handler itself never
        // changes the switch state.
        customToggleSwitch.setOnClickListener {
            val selection = getToggleValue()
            setToggleValue(selection)
        }
    }

    /**
     * Used only by the click handler; createNewProfile reads isChecked directly.
     */
    private fun getToggleValue(): Boolean {
        return customToggleSwitch.isChecked
    }

    private fun setToggleValue(selection: Boolean) {
        customToggleSwitch.isChecked = selection
    }

    private fun createSubmitButtonLayout() {
        createProfileButton.setResource("Create Profile", 18.0f)
        subChildLinearLayout.addView(
            linearLayoutNoAlign(
                this,
                createProfileButton,
                ViewGroup.LayoutParams.MATCH_PARENT,
                56,
                0, 0, 0, 0, 0, 0, 20, 0
            )
        )

        // Each tap calls createNewProfile, which sends a new request.
        createProfileButton.onClickListener {
            createNewProfile()
        }
    }

    private fun createNewProfile() {
        // Nothing is sent when userData is null. The name is sent exactly as typed.
        AppController.instance!!.userData?.let { userData ->
            AddSubProfileParser().addUserProfile(
                userData,
                profileNameInput.getText(),
                customToggleSwitch.isChecked
            ) { it: JSONObject? ->
                if (it != null) {
                    // Success means the response has no "result" key, or its result is not the
                    // string "failure". For example, {"result":"success","message":"Added"} shows
                    // a dialog, while {"result":"failure"} and a null response do nothing.
                    if ((!it.has("result") || it.get("result") != "failure")) {
                        Log.d("**************", "createNewProfile: " + it)
                        // A successful response without "message" gives no feedback and leaves the
                        // screen open.
                        if (it.has("message")) {
                            customAlertDialog = CustomAlertDialog(
                                this,
                                "",
                                "${it.get("message")}",
                                "",
                                "Ok"
                            ).also { custom ->
                                custom.positiveClick {
                                    // The screen closes only when OK is pressed, so the user sees
                                    // the message first.
                                    finish()
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Exit events are sent and isAppResumed is posted as false only when
        // isAppInBackground(this) is true. A stop while the app stays in the foreground sends
        // nothing.
        if ((isAppInBackground(this))) {
            JTVAnalytics.sendExitEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVExit)
            AppController.instance!!.isAppResumed.postValue(false)
        }
    }
}
