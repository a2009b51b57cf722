/*
 * Runs the account screen. onCreate inflates the binding and initLayout wires every listener. The
 * click handlers in the companion validate input before calling AccountUpdateParser, whose
 * callbacks hide the progress indicator and update the views, the shared user map and
 * AppUtils.userProfileResponse. Photo changes flow from ChooseImagePickerBottomSheet through this
 * class's ImagePickerInterface methods to the activity-result launchers, and from there to
 * uploadUserImage. The lifecycle methods send analytics events and share
 * AppController.instance.navigationThroughApp with every path that leaves the screen: in-app exits
 * set it true, and opening settings or the browser sets it false.
 */
package com.daldatro.dovechannel.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.Analytics.CineAnalytics.JTVAnalytics
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegEvent
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegistrationAnalytics
import com.daldatro.dovechannel.component.CustomAlertDialog
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomErrorTextView
import com.daldatro.dovechannel.databinding.ActivityAccountBinding
import com.daldatro.dovechannel.parser.AccountUpdateParser
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AppUtils
import com.daldatro.dovechannel.utils.ChooseImagePickerBottomSheet
import com.daldatro.dovechannel.utils.SharedPreferencesUtil
import com.daldatro.dovechannel.utils.customAlertCalling
import com.daldatro.dovechannel.utils.customAlertCallingWithCallback
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.getUserFirstName
import com.daldatro.dovechannel.utils.getUserLastName
import com.daldatro.dovechannel.utils.haveNetworkConnection
import com.daldatro.dovechannel.utils.hideProgress
import com.daldatro.dovechannel.utils.isAppInBackground
import com.daldatro.dovechannel.utils.isPasswordValid
import com.daldatro.dovechannel.utils.isValidEmail
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.showProgress
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File

/**
 * Account settings: the name (the email is shown but stays the sign-in identity), a password change
 * on the second tab, and the profile photo (camera, gallery or removal through
 * ChooseImagePickerBottomSheet). Every change goes through AccountUpdateParser.
 */
class AccountActivity : AppCompatActivity(), ChooseImagePickerBottomSheet.ImagePickerInterface {
    /**
     * Lazy, so inflation waits until first use in onCreate. layoutInflater comes from the
     * activity's window, which does not exist yet while the fields are initialised.
     */
    private val binding: ActivityAccountBinding by lazy { inflateBinding(this) }

    /**
     * Read by AccountTabSelectedCallback, which clears the three password fields when the profile
     * tab comes back.
     */
    lateinit var currentPwdEditText: EditText
    lateinit var newPwdEditText: EditText
    lateinit var confirmPwdEditText: EditText

    private var imagePickerBottomSheet: ChooseImagePickerBottomSheet? = null
    /**
     * Where the camera writes the photo; set in takePhoto just before the camera starts.
     */
    private var photoUri: Uri? = null
    /**
     * All three flags start false and each flips independently on every tap of its eye icon. The
     * first tap sets its flag true and shows that field's text.
     */
    private var showCurrentPwd = false
    private var showNewPwd = false
    private var showConfirmPwd = false
    private val jtvRegistrationAnalytics = JTVRegistrationAnalytics()

    // Both launchers must be registered before the activity is started, so they are fields.
    private val pickMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            onPickMediaResult(this, uri)
        }
    private val takePicture =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            onTakePictureResult(this, success)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without signed-in user data the analytics object stays unconfigured, but onRestart and
        // onStop still send their events through it.
        if (AppController.instance?.userData != null) {
            jtvRegistrationAnalytics.configJTVRegistrationAnalytics(
                AppController.instance!!.regData,
                AppController.instance!!.userData!!
            )
        }
        setContentView(binding.root)
        currentPwdEditText = binding.currentPwdEditText
        newPwdEditText = binding.newPwdEditText
        confirmPwdEditText = binding.confirmPwdEditText
        initLayout()
    }

    /**
     * Offline: the alert offers the wireless settings; the forms stay as they are.
     */
    override fun onResume() {
        super.onResume()
        if (!haveNetworkConnection(this)) {
            customAlertCallingWithCallback(
                this,
                resources.getString(R.string.offline_status_title),
                resources.getString(R.string.offline_status_message),
                "Ok",
                ""
            ) { onSettingsDialogResult(this, it) }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // The flag is false when the user left the app: through the settings, the support page, or
        // an onStop while in the background. Coming back then counts as a fresh init and launch.
        // After an in-app move, closeActivity has set it true and nothing is sent.
        if (!AppController.instance!!.navigationThroughApp) {
            JTVAnalytics.sendInitEvent()
            JTVAnalytics.sendLaunchEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVInit)
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVLaunch)
        }
    }

    override fun onStop() {
        super.onStop()
        // When isAppInBackground reports false, nothing is sent and the flag is kept. Otherwise
        // the flag is cleared so the next onRestart sends init and launch again.
        if (isAppInBackground(this)) {
            JTVAnalytics.sendExitEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVExit)
            AppController.instance!!.navigationThroughApp = false
        }
    }

    private fun initLayout() {
        // The header title comes from the caller ("Account" from ProfileFragment).
        binding.name.text = intent?.getStringExtra("name") ?: "Account"
        binding.back.setOnClickListener { closeActivity(this) }

        val firstName = getUserFirstName()
        binding.userNameTxt.text = firstName
        // The heading and the edit field both start from the stored first name; the heading
        // changes again only after a successful update.
        binding.nameEditText.setText(firstName)
        binding.emailEditText.setText(getUserEmail())
        // The email is the subscriber id in every backend URL, so it is shown but not edited here.
        binding.emailEditText.isEnabled = false
        // A photo set during this session is preferred over the stored one; see currentUserImage.
        showUserImage(currentUserImage())

        // The second argument selects this tab at once. The tab listener is added only later, so
        // this selection never reaches AccountTabSelectedCallback, and the layout's initial
        // visibilities decide which form shows first.
        binding.userProfileTab.addTab(
            binding.userProfileTab.newTab().setText(R.string.account_edit_profile_tab), true
        )
        binding.userProfileTab.addTab(
            binding.userProfileTab.newTab().setText(R.string.CHANGE_PASSWORD)
        )
        binding.userProfileTab.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.appColor))
        binding.userProfileTab.setTabTextColors(
            ContextCompat.getColor(this, R.color.light_gray),
            ContextCompat.getColor(this, R.color.white)
        )
        val tabSelectedCallback =
            AccountTabSelectedCallback(binding.editProfileLl, binding.changePasswordLl, this)
        // Each event is forwarded unchanged to the callback, which was given both form containers
        // and this activity.
        binding.userProfileTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabSelectedCallback.onTabSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tabSelectedCallback.onTabUnselected(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                tabSelectedCallback.onTabReselected(tab)
            }
        })

        // Tapping the photo or the camera icon opens the same picker sheet.
        binding.userImgRl.setOnClickListener { onChooseImageClicked(this, it) }
        binding.cameraImg.setOnClickListener { onChooseImageClicked(this, it) }
        binding.deleteAccountTv.setOnClickListener { onDeleteAccountClicked(this, it) }
        binding.cPwdImg.setOnClickListener { toggleCurrentPwdVisibility(this, it) }
        binding.nPwdImg.setOnClickListener { toggleNewPwdVisibility(this, it) }
        binding.cfPwdImg.setOnClickListener { toggleConfirmPwdVisibility(this, it) }

        // Both views are cast once here and handed to the edit handler, which only sets their
        // visibility and text.
        val nameErrorText = binding.nameError as CustomErrorTextView
        val emailErrorText = binding.emailError as CustomErrorTextView
        binding.editProfileSubmitBtn.setOnClickListener {
            onEditProfileClicked(this, nameErrorText, emailErrorText, it)
        }
        binding.changePwdSubmitBtn.setOnClickListener { onChangePasswordClicked(this, it) }
    }

    /**
     * The photo last uploaded here, else the one in the signed-in user's data; "" when there is
     * none.
     */
    private fun currentUserImage(): String {
        // Any prof_img in the response wins, including the "" that storeUserImage writes after a
        // removal, so the stored user data is not consulted then.
        val response = AppUtils.userProfileResponse
        if (response != null && response.has("prof_img")) {
            return response.getString("prof_img")
        }
        val stored = AppController.instance?.getUserData("prof_img")
        // The stored value can be the text "null", which counts as no photo just like a missing
        // entry. For example, "null" becomes "", and showUserImage then shows the default
        // drawable.
        return if (stored == null || stored == "null") "" else stored
    }

    private fun showUserImage(imgUrl: String) {
        // An empty value means no photo, so the bundled user drawable is shown and no Glide
        // request is made.
        if (imgUrl == "") {
            binding.userImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.user))
        } else {
            Glide.with(this).load(Uri.parse(imgUrl)).into(binding.userImg)
        }
    }

    /**
     * ProfileFragment reads prof_img from AppUtils.userProfileResponse on resume, so the new photo
     * shows there too.
     */
    private fun storeUserImage(imgUrl: String) {
        // Creates the response object when there is none yet, so later reads through
        // currentUserImage find prof_img in it.
        val response = AppUtils.userProfileResponse ?: JSONObject()
        response.put("prof_img", imgUrl)
        AppUtils.userProfileResponse = response
        // The user map gets the same value, so both sources that currentUserImage reads agree.
        AppController.instance?.addUserData("prof_img", imgUrl)
        showUserImage(imgUrl)
    }

    /**
     * The bytes are read whole from the content resolver and sent as one multipart part.
     */
    private fun uploadUserImage(uri: Uri) {
        // A null stream and a failed read both end with bytes equal to null.
        val bytes = try {
            contentResolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Without bytes no request is sent, and the user sees the same not-uploaded alert as for a
        // server failure.
        if (bytes == null) {
            customAlertCalling(this, resources.getString(R.string.profile_image_not_uploaded))
            return
        }
        // The resolver's type is used when it is known, and image/jpeg otherwise. Either way the
        // part's file name stays profile_image.jpg.
        val mimeType = contentResolver.getType(uri) ?: "image/jpeg"
        val part = MultipartBody.Part.createFormData(
            "file", "profile_image.jpg", bytes.toRequestBody(mimeType.toMediaTypeOrNull())
        )
        // The indicator shown here is hidden in onImageUploadResult, whatever the result.
        showProgress(this)
        AccountUpdateParser().imageUpdateUser(part) { result, profImg ->
            onImageUploadResult(this, result, profImg)
        }
    }

    /**
     * Name change from the profile tab; the password stays as it is (empty password and
     * currpass).
     */
    private fun updateAccount(firstName: String) {
        showProgress(this)
        // The arguments are new password, first name, current password, email and last name. The
        // email and last name come from the stored user data, not from the form fields.
        AccountUpdateParser().UpdateUser(
            "", firstName, "", getUserEmail(), getUserLastName()
        ) { status -> onEmailUpdateResult(this, firstName, status) }
    }

    /**
     * firstName is the stored name (see onChangePasswordClicked), so a name typed on the other tab
     * but not saved is not sent.
     */
    private fun updatePassword(firstName: String, newPassword: String, currentPassword: String) {
        showProgress(this)
        AccountUpdateParser().UpdateUser(
            newPassword, firstName, currentPassword, getUserEmail(), getUserLastName()
        ) { status -> onPasswordUpdateResult(this, firstName, status) }
    }

    /**
     * This and the three methods after it are the sheet's callbacks; each dismisses the sheet
     * before acting.
     */
    override fun exit() {
        imagePickerBottomSheet?.dismiss()
    }

    override fun deleteImage() {
        imagePickerBottomSheet?.dismiss()
        showProgress(this)
        // The result arrives in onRemoveUserImageResult, which hides the progress indicator.
        AccountUpdateParser().deleteProfileImage { json -> onRemoveUserImageResult(this, json) }
    }

    /**
     * The camera app writes into a cache file shared through the FileProvider (res/xml/file_paths).
     */
    override fun takePhoto() {
        imagePickerBottomSheet?.dismiss()
        // Every photo goes to the same file, replacing the previous one; mkdirs creates the folder
        // on first use.
        val imagesDir = File(cacheDir, "images")
        imagesDir.mkdirs()
        val photoFile = File(imagesDir, "profile_photo.jpg")
        // The authority is the package name plus ".fileprovider". getUriForFile throws if no
        // FileProvider is declared with that authority.
        photoUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", photoFile)
        // photoUri is kept in a field because the TakePicture result reports only success, not
        // where the photo was written.
        try {
            takePicture.launch(photoUri!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun chooseImage() {
        imagePickerBottomSheet?.dismiss()
        try {
            // ImageOnly limits the system picker to images. A cancelled pick returns null, which
            // onPickMediaResult ignores.
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * These handlers take the activity explicitly, like the listeners that call them.
         */
        private fun inflateBinding(activity: AccountActivity): ActivityAccountBinding {
            return ActivityAccountBinding.inflate(activity.layoutInflater)
        }

        private fun closeActivity(activity: AccountActivity) {
            // Setting the flag true marks this as an in-app move, so an onRestart that reads the
            // flag, as this class's does, skips the init and launch events.
            AppController.instance!!.navigationThroughApp = true
            activity.finish()
        }

        private fun onSettingsDialogResult(activity: AccountActivity, result: String?) {
            // Only the text "positive" acts. The flag goes false first because the user is leaving
            // the app, so the return counts as a relaunch in onRestart.
            if (result == "positive") {
                AppController.instance!!.navigationThroughApp = false
                activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
            }
        }

        private fun onChooseImageClicked(activity: AccountActivity, view: View) {
            // Each tap builds a new sheet, and the field keeps the latest one so the callbacks can
            // dismiss it.
            val sheet = ChooseImagePickerBottomSheet(activity)
            activity.imagePickerBottomSheet = sheet
            sheet.show(activity.supportFragmentManager, "ChooseImagePickerBottomSheet")
        }

        /**
         * There is no deletion endpoint; the user is sent to the support page to ask for it.
         */
        private fun onDeleteAccountClicked(activity: AccountActivity, view: View) {
            val alert = CustomAlertDialog(
                activity,
                activity.resources.getString(R.string.DELETE_ACCOUNT),
                activity.resources.getString(R.string.delete_account_msg),
                "Cancel",
                "Ok"
            )
            alert.positiveClick {
                try {
                    // toString turns a missing instance or a missing value into "null", so the
                    // check below covers both. For example, with no supportURL the value is "null"
                    // and nothing opens.
                    var url = AppController.instance?.getDmsConfigData("supportURL").toString()
                    if (url != "" && url != "null") {
                        url = replaceSubProfileMacro(url)
                        // The flag is set false before leaving, so returning from the browser
                        // sends init and launch in onRestart.
                        AppController.instance!!.navigationThroughApp = false
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Cancel only closes the dialog.
            alert.negativeClick { alert.cancel() }
        }

        private fun togglePasswordVisibility(editText: EditText, icon: ImageView, show: Boolean) {
            // Showing uses HideReturnsTransformationMethod, which displays the text as typed;
            // hiding puts PasswordTransformationMethod back, which masks every character.
            if (show) {
                icon.setImageResource(R.drawable.eye_visible)
                editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                icon.setImageResource(R.drawable.eye_hide)
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Changing the transformation method moves the cursor, so it goes back to the end.
            editText.setSelection(editText.text.length)
        }

        private fun toggleCurrentPwdVisibility(activity: AccountActivity, view: View) {
            // The flag flips first and is then drawn, so the state shown is the new one.
            activity.showCurrentPwd = !activity.showCurrentPwd
            togglePasswordVisibility(activity.currentPwdEditText, activity.binding.cPwdImg, activity.showCurrentPwd)
        }

        private fun toggleNewPwdVisibility(activity: AccountActivity, view: View) {
            activity.showNewPwd = !activity.showNewPwd
            togglePasswordVisibility(activity.newPwdEditText, activity.binding.nPwdImg, activity.showNewPwd)
        }

        private fun toggleConfirmPwdVisibility(activity: AccountActivity, view: View) {
            activity.showConfirmPwd = !activity.showConfirmPwd
            togglePasswordVisibility(activity.confirmPwdEditText, activity.binding.cfPwdImg, activity.showConfirmPwd)
        }

        private fun onEditProfileClicked(
            activity: AccountActivity,
            nameError: CustomErrorTextView,
            emailError: CustomErrorTextView,
            view: View
        ) {
            // Both values are trimmed, so a name made only of spaces counts as empty.
            val nameValue = activity.binding.nameEditText.text.toString().trim()
            val emailValue = activity.binding.emailEditText.text.toString().trim()
            // Old errors are hidden first, so only the first failing check is shown.
            nameError.visibility = View.GONE
            emailError.visibility = View.GONE
            // The checks run in order: name present, email present, email valid. For example, an
            // empty name shows first_name_blank and stops there, even if the email is also bad.
            if (TextUtils.isEmpty(nameValue)) {
                nameError.visibility = View.VISIBLE
                nameError.text = activity.resources.getString(R.string.first_name_blank)
                activity.binding.nameEditText.requestFocus()
            } else if (TextUtils.isEmpty(emailValue)) {
                emailError.visibility = View.VISIBLE
                emailError.text = activity.resources.getString(R.string.fill_email_error_text)
            } else if (!isValidEmail(emailValue)) {
                emailError.visibility = View.VISIBLE
                emailError.text = activity.resources.getString(R.string.valid_email_error_text)
            } else {
                activity.updateAccount(nameValue)
            }
        }

        private fun onChangePasswordClicked(activity: AccountActivity, view: View) {
            val binding = activity.binding
            // All three are trimmed, so spaces around a password are dropped both before the
            // checks and before sending.
            val currentPwd = activity.currentPwdEditText.text.toString().trim()
            val newPwd = activity.newPwdEditText.text.toString().trim()
            val confirmPwd = activity.confirmPwdEditText.text.toString().trim()
            binding.cPwdError.visibility = View.GONE
            binding.nPwdError.visibility = View.GONE
            binding.cnfError.visibility = View.GONE
            // The checks run in order: current present, new present, new passes isPasswordValid,
            // confirm matches new. For example, empty new and confirm fields stop at
            // new_password_blank and never reach the match check.
            if (TextUtils.isEmpty(currentPwd)) {
                binding.cPwdError.visibility = View.VISIBLE
                binding.cPwdError.text = activity.resources.getString(R.string.fill_pass_error_text)
                activity.currentPwdEditText.requestFocus()
            } else if (TextUtils.isEmpty(newPwd)) {
                binding.nPwdError.visibility = View.VISIBLE
                binding.nPwdError.text = activity.resources.getString(R.string.new_password_blank)
                activity.newPwdEditText.requestFocus()
            } else if (!isPasswordValid(newPwd)) {
                binding.nPwdError.visibility = View.VISIBLE
                binding.nPwdError.text = "Password must contain at least 8 characters, including one uppercase, one lowercase, and one number"
                activity.newPwdEditText.requestFocus()
            } else if (newPwd != confirmPwd) {
                binding.cnfError.visibility = View.VISIBLE
                binding.cnfError.text = activity.resources.getString(R.string.confirm_password_not_match)
                activity.confirmPwdEditText.requestFocus()
            } else {
                // The stored first name is sent, not the text in the profile tab's name field.
                activity.updatePassword(getUserFirstName(), newPwd, currentPwd)
            }
        }

        /**
         * On success the new name is kept in the user map and its stored copy, which the profile
         * tab reads.
         */
        private fun onEmailUpdateResult(activity: AccountActivity, firstName: String, status: String) {
            // The indicator is hidden before the status is checked, so it comes down on success
            // and on failure alike.
            hideProgress()
            // Only the exact text "success" counts; any other status shows profile_edit_failed.
            if (status == "success") {
                AppController.instance?.addUserData("fname", firstName)
                SharedPreferencesUtil().setUser(AppController.userHashMap, activity)
                activity.binding.userNameTxt.text = firstName
                val alert = CustomAlertDialog(
                    activity, "", activity.resources.getString(R.string.account_update_successfully), "", "Ok"
                )
                // Closing goes through closeActivity, so leaving this screen counts as in-app
                // navigation.
                alert.positiveClick { closeActivity(activity) }
            } else {
                customAlertCalling(activity, activity.resources.getString(R.string.profile_edit_failed))
            }
        }

        private fun onPasswordUpdateResult(activity: AccountActivity, firstName: String, status: String) {
            hideProgress()
            if (status == "success") {
                // The fields are cleared only on success; after a failure they keep their text so
                // the user can correct it.
                activity.currentPwdEditText.setText("")
                activity.newPwdEditText.setText("")
                activity.confirmPwdEditText.setText("")
                val alert = CustomAlertDialog(
                    activity, "", activity.resources.getString(R.string.password_update_successfully), "", "Ok"
                )
                alert.positiveClick { closeActivity(activity) }
            } else {
                // Every non-success status is shown under the current password field, whatever the
                // server's reason was.
                activity.binding.cPwdError.visibility = View.VISIBLE
                activity.binding.cPwdError.text =
                    activity.resources.getString(R.string.current_password_change_error_msg)
            }
        }

        private fun onPickMediaResult(activity: AccountActivity, uri: Uri?) {
            if (uri != null) {
                activity.uploadUserImage(uri)
            }
        }

        /**
         * TakePicture reports false when the capture is cancelled or fails; the file at photoUri
         * is uploaded only on success.
         */
        private fun onTakePictureResult(activity: AccountActivity, success: Boolean) {
            val uri = activity.photoUri
            if (success && uri != null) {
                activity.uploadUserImage(uri)
            }
        }

        private fun onImageUploadResult(activity: AccountActivity, result: String, profImg: String) {
            hideProgress()
            // Only the exact result "failure" counts as a failure. Any other result stores
            // profImg, even an empty one, and an empty value makes showUserImage fall back to the
            // default image.
            if (result == "failure") {
                customAlertCalling(activity, activity.resources.getString(R.string.profile_image_not_uploaded))
            } else {
                activity.storeUserImage(profImg)
                customAlertCalling(activity, activity.resources.getString(R.string.profile_image_uploaded))
            }
        }

        /**
         * A null answer or result "failure" leaves the photo; otherwise the default image returns.
         */
        private fun onRemoveUserImageResult(activity: AccountActivity, json: JSONObject?) {
            hideProgress()
            // optString returns "" for a missing result, so an answer without a result field is
            // treated as success here.
            if (json != null && json.optString("result") != "failure") {
                // Storing "" makes currentUserImage and showUserImage treat the photo as gone.
                activity.storeUserImage("")
                customAlertCalling(activity, json.optString("message"))
            } else {
                // Falls back to profile_edit_failed when the answer is null or has no message.
                val message = json?.optString("message") ?: ""
                customAlertCalling(
                    activity,
                    if (message != "") message else activity.resources.getString(R.string.profile_edit_failed)
                )
            }
        }
    }
}
