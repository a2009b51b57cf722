/*
 * Builds a PIN entry screen in code, with the entry under a header and a Save button that either
 * checks the typed PIN against the profile or stores it as the profile's new PIN, depending on the
 * "otherPage" flag read in onCreate. Save runs the length checks first, then sends one parser
 * request whose JSON callback goes to onPinVerified or onPinSaved. Both handlers treat a null
 * result or a "result" of "failure" as an error: they clear the digits and show a message. The
 * activity is passed to every handler, and every way off the screen sets AppController's
 * navigationThroughApp before finishing.
 */
package com.daldatro.dovechannel.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.daldatro.dovechannel.Analytics.CineAnalytics.JTVAnalytics
import com.daldatro.dovechannel.Analytics.CineAnalytics.User
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.CustomAlertDialog
import com.daldatro.dovechannel.component.CustomButtonComponent.CustomButtonWithSolidBG
import com.daldatro.dovechannel.component.PINInputComponent.PinInputLayout
import com.daldatro.dovechannel.databinding.ActivityInputPinBinding
import com.daldatro.dovechannel.model.ProfileModel
import com.daldatro.dovechannel.model.UpdateSubProfileModel
import com.daldatro.dovechannel.parser.UpdateProfilePinParser
import com.daldatro.dovechannel.parser.VerifyProfilePinParser
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.SharedPreferencesUtil
import com.daldatro.dovechannel.utils.customAlertCalling
import com.daldatro.dovechannel.utils.relativeLayoutBelowHorizontalCenterAlign
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign
import com.daldatro.dovechannel.view.LayoutClasses.HeaderLayout
import org.json.JSONObject

/**
 * Four-digit PIN screen of a profile (extra "profile", title from extra "header").
 * With extra "otherPage" it checks the profile's PIN: then "mainPage" switches to the profile and
 * opens MainActivity, otherwise the profile opens in EditProfileActivity. Without "otherPage" the
 * entered PIN becomes the profile's new PIN and the screen answers request 101 with
 * "isProfileSecure".
 */
class InputPinActivity : AppCompatActivity() {

    /**
     * Inflated lazily on first use; setContentView in onCreate is that first use, and binding.main
     * later receives the layout built in code.
     */
    private val binding: ActivityInputPinBinding by lazy {
        ActivityInputPinBinding.inflate(layoutInflater)
    }
    /**
     * Created in initLayout, so setUpView and the click handlers must only run after it.
     */
    private lateinit var mainLayout: RelativeLayout
    private lateinit var headerLayout: HeaderLayout
    private lateinit var pinInputLayout: PinInputLayout
    private lateinit var saveButton: CustomButtonWithSolidBG

    private var profile = ProfileModel()
    private var otherPage = false
    private var mainPage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "profile" extra is required: if it is missing, !! throws here before any view is
        // built.
        profile = intent.getParcelableExtra("profile")!!
        otherPage = intent.getBooleanExtra("otherPage", false)
        mainPage = intent.getBooleanExtra("mainPage", false)
        setContentView(binding.root)
        // initLayout must come first because setUpView reads the lateinit views it creates;
        // mainLayout is attached to binding.main only after all its children are added.
        initLayout()
        setUpView(intent.getStringExtra("header") ?: "")
        binding.main.addView(
            mainLayout,
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    private fun initLayout() {
        mainLayout = RelativeLayout(this)
        headerLayout = HeaderLayout(this)
        pinInputLayout = PinInputLayout(this)
        saveButton = CustomButtonWithSolidBG(this)
    }

    private fun setUpView(header: String) {
        mainLayout.setBackgroundResource(R.drawable.mobile_background_gradient)

        // The generated ids let the relative layout params below place each view against the
        // previous one by id.
        headerLayout.id = View.generateViewId()
        headerLayout.setResource(header, "", "", true)
        // Back from the header clears the typed digits and leaves without setting a result.
        headerLayout.backBtnClick { resetPinAndFinish(this) }
        mainLayout.addView(headerLayout)

        pinInputLayout.id = View.generateViewId()
        pinInputLayout.setDataResource(resources.getString(R.string.pin_sub_heading))
        mainLayout.addView(
            relativeLayoutBelowHorizontalCenterAlign(
                this, headerLayout.id, pinInputLayout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 0, 0, 0, 15, 15, 60, 0
            )
        )

        saveButton.id = View.generateViewId()
        saveButton.setResource("Save", 16f)
        saveButton.setOnClickListener { view -> onSaveButtonClick(this, view) }
        mainLayout.addView(
            relativeLayoutBelowHorizontalCenterAlign(
                this, pinInputLayout.id, saveButton,
                200, ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 0, 0, 0, 15, 15, 40, 0
            )
        )
    }

    // A PIN of fewer than four digits is refused before any request is made.
    private fun onSaveButtonClick(activity: InputPinActivity, view: View) {
        val pin = activity.pinInputLayout.getPinValue()
        if (pin.isEmpty()) {
            customAlertCalling(activity, activity.resources.getString(R.string.no_pin_msg))
        } else if (pin.length < 4) {
            customAlertCalling(activity, activity.resources.getString(R.string.pin_size_msg))
        } else if (activity.otherPage) {
            VerifyProfilePinParser().verifyPin(activity.profile, pin) { result ->
                onPinVerified(activity, result)
            }
        } else {
            UpdateProfilePinParser().updateProfilePin(activity.profile, UpdateSubProfileModel(newPin = pin)) { result ->
                onPinSaved(activity, result)
            }
        }
    }

    private fun onPinVerified(activity: InputPinActivity, result: JSONObject?) {
        // optString gives "" for a missing key, so any non-null reply whose "result" is not
        // "failure" counts as success.
        if (result == null || result.optString("result") == "failure") {
            onPinError(activity, errorMessage(activity, result))
            return
        }
        AppController.instance!!.navigationThroughApp = true
        val profile = activity.profile
        if (activity.mainPage) {
            // Same switch as an unsecured profile in ChooseProfileActivity.
            SharedPreferencesUtil().setSelectedProfileID(activity, "")
            SharedPreferencesUtil().setSelectedProfileAgeRating(activity, 0)
            // The !! calls throw if the profile has no id or age rating, before anything is stored
            // in AppController.
            SharedPreferencesUtil().setSelectedProfileID(activity, profile.id!!)
            SharedPreferencesUtil().setSelectedProfileAgeRating(activity, profile.ageRating!!)
            AppController.instance!!.profileId = profile.id!!
            AppController.instance!!.profileRating = profile.ageRating!!
            AppController.instance!!.selectedProfile = profile
            User.config()
            JTVAnalytics.sendProfileSwitchEvent()
            val intent = Intent(activity, MainActivity::class.java)
            // CLEAR_TASK together with NEW_TASK makes MainActivity the only activity of a fresh
            // task, so back from it cannot return to this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } else {
            val intent = Intent(activity, EditProfileActivity::class.java)
            intent.putExtra("profile", profile)
            intent.putExtra("otherPage", true)
            activity.startActivity(intent)
        }
        // Reached on both branches, so this screen never stays in the back stack after a correct
        // PIN.
        activity.finish()
    }

    private fun onPinSaved(activity: InputPinActivity, result: JSONObject?) {
        if (result == null || result.optString("result") == "failure") {
            onPinError(activity, errorMessage(activity, result))
            return
        }
        val message = result.optString("message")
        // A reply without a message finishes at once; with a message, the result is sent only
        // after the user taps Ok.
        if (message.isEmpty()) {
            finishWithProfileResult(activity)
        } else {
            CustomAlertDialog(activity, "", message, "", "Ok").positiveClick {
                finishWithProfileResult(activity)
            }
        }
    }

    // The message of a failed request, else the wrong-PIN text; the entered digits are cleared.
    private fun onPinError(activity: InputPinActivity, message: String) {
        activity.pinInputLayout.clearPin()
        customAlertCalling(activity, message)
    }

    private fun errorMessage(activity: InputPinActivity, result: JSONObject?): String {
        // Example: a null result, or a failure with no "message", gives "", so the wrong-PIN
        // string is shown instead.
        val message = result?.optString("message") ?: ""
        return message.ifEmpty { activity.resources.getString(R.string.wrong_pin_msg) }
    }

    private fun finishWithProfileResult(activity: InputPinActivity) {
        AppController.instance!!.navigationThroughApp = true
        // Result code 101 with "isProfileSecure" true tells the caller that a PIN is now set; the
        // data intent carries nothing else.
        activity.setResult(101, Intent().putExtra("isProfileSecure", true))
        activity.finish()
    }

    private fun resetPinAndFinish(activity: InputPinActivity) {
        // Clearing first leaves no typed digits in the layout as the activity finishes.
        activity.pinInputLayout.clearPin()
        AppController.instance!!.navigationThroughApp = true
        activity.finish()
    }
}
