/*
 * Builds a notification-settings screen entirely in code and keeps three switches in step with the
 * system notification permission and a stored email preference. onCreate reads the user id, email
 * and a profile URL from app state, then initLayout stacks a header and three rows (enable
 * notifications, push, email) inside one RelativeLayout and wires their listeners. The two
 * permission switches have click handlers that only open the app's system settings page, and
 * onResume re-reads the permission when the user comes back. Flipping the email switch stores the
 * choice locally and posts it to the server, and a successful post reloads the profile to reset
 * the switches. onPause stores the current permission so the back button can compare it with the
 * latest reading and go through SplashActivity when it differs.
 */
package com.daldatro.dovechannel.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.Analytics.CineAnalytics.JTVAnalytics
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegEvent
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegistrationAnalytics
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomMidTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.component.CustomToggleSwitch
import com.daldatro.dovechannel.model.UserAccountDetailsModel
import com.daldatro.dovechannel.parser.ProfileDetailsParser
import com.daldatro.dovechannel.parser.UpdateUserPrefParser
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.SharedPreferencesUtil
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.createVerticalLine
import com.daldatro.dovechannel.utils.customAlertCallingWithCallback
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.getUserUid
import com.daldatro.dovechannel.utils.haveNetworkConnection
import com.daldatro.dovechannel.utils.isAppInBackground
import com.daldatro.dovechannel.utils.relativeLayoutMatchMatch
import com.daldatro.dovechannel.utils.relativeLayoutMatchWrap
import com.daldatro.dovechannel.utils.relativeLayoutWrapWrap
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceSubscriberID
import com.daldatro.dovechannel.view.LayoutClasses.HeaderLayout
import org.json.JSONObject

class NotificationActivity : AppCompatActivity() {
    /**
     * Root view that initLayout fills row by row; onCreate sets it as the content view only after
     * initLayout has added every child.
     */
    private lateinit var parentLayout: RelativeLayout

    private lateinit var emailToggleSwitch: CustomToggleSwitch
    /**
     * Email row; initLayout hides it when there is no user id, and onResume makes it visible again
     * whenever the stored logged-in flag is true.
     */
    private lateinit var emailNotification: RelativeLayout

    /**
     * Filled from the "name" extra; calling toString on a missing extra gives the literal text
     * "null" rather than null.
     */
    private var name = ""
    /**
     * Decides whether the email row is shown; initLayout treats null, an empty string and the text
     * "null" alike as no user.
     */
    private var user_UId: String? = ""
    private var user_username: String? = ""
    /**
     * Read through toString, so a missing config entry becomes the text "null"; initLayout
     * replaces the subscriber and sub-profile macros in it only when a user id exists.
     */
    private var profileDetailsURL: String? = ""
    /**
     * Replaced by a freshly parsed model each time callUserDetailsAPI gets a non-null response.
     */
    private var userAccountDetailsModel = UserAccountDetailsModel()
    /**
     * Configured in onCreate only when user data exists; the lifecycle methods send events through
     * it either way.
     */
    private val jtvRegistrationAnalytics = JTVRegistrationAnalytics()

    /**
     * Push notification settings are kept here
     * */
    private lateinit var pushToggleSwitch: CustomToggleSwitch
    /**
     * Snapshot of the permission taken in initLayout and again on each onResume; the back button
     * compares it with the value that onPause saved.
     */
    private var pushNotificationEnabled = false
    /**
     * Top switch; like pushToggleSwitch it mirrors the permission, and tapping it only opens
     * system settings.
     */
    private lateinit var enableNotificationToggleSwitch: CustomToggleSwitch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration analytics are configured only when user data is present; the inner non-null
        // assertions rely on the same AppController instance still holding that data.
        AppController.getInstance()?.userData?.let {
            jtvRegistrationAnalytics.configJTVRegistrationAnalytics(
                AppController.getInstance()!!.regData,
                AppController.getInstance()!!.userData!!
            )
        }
        // Without extras, name keeps its empty default instead of becoming "null".
        if (intent.extras != null) {
            name = intent?.getStringExtra("name").toString()
        }
        user_UId = getUserUid()
        user_username = getUserEmail()
        // The macros in this URL are replaced later in initLayout, once it is known that a user id
        // exists.
        profileDetailsURL =
            AppController.getInstance()?.getDmsConfigData("profileDetailsURL").toString()
        parentLayout = RelativeLayout(this)
        parentLayout.layoutParams = relativeLayoutMatchMatch()
        parentLayout.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.appBackground
            )
        )
        // initLayout assigns every lateinit switch and the email row, which onResume reads next,
        // so it has to run here before the first onResume.
        initLayout()
        setContentView(parentLayout)
    }

    /**
     * Saves the permission as it stands when the screen leaves the foreground, for example just
     * before the system settings page opens, so the back button can later tell whether the user
     * changed it there.
     */
    override fun onPause() {
        super.onPause()
        SharedPreferencesUtil().setPrevPermission(
            this@NotificationActivity,
            checkPermission()
        )
    }

    /**
     * Returning after onStop reset navigationThroughApp, either because the app went to the
     * background or because the offline dialog opened wireless settings, counts as a new launch
     * and resends the init and launch events.
     */
    override fun onRestart() {
        super.onRestart()
        if (!AppController.getInstance()!!.navigationThroughApp) {
            JTVAnalytics.sendInitEvent()
            JTVAnalytics.sendLaunchEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVInit)
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVLaunch)
        }
    }

    /**
     * Exit events are sent only when the whole app is in the background; clearing
     * navigationThroughApp makes the next onRestart report a launch.
     */
    override fun onStop() {
        super.onStop()
        if (isAppInBackground(this)) {
            JTVAnalytics.sendExitEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVExit)
            AppController.getInstance()!!.navigationThroughApp = false
        }
    }

    override fun onResume() {
        super.onResume()
        SharedPreferencesUtil().getPrevPermission(
            this@NotificationActivity
        )
        // Refreshed on every resume, so coming back from the app settings page picks up a
        // permission the user just granted or revoked.
        pushNotificationEnabled = checkPermission()
        // When offline, only the alert is shown and the switches keep their previous state until a
        // later resume finds a connection.
        if (!haveNetworkConnection(this)) {
            customAlertCallingWithCallback(
                this,
                resources.getString(R.string.offline_status_title),
                resources.getString(R.string.offline_status_message),
                "Ok",
                ""
            ) {
                // "positive" is the answer the alert callback gives for the Ok button; clearing
                // the flag first makes the return from wireless settings count as a launch in
                // onRestart.
                if (it == "positive") {
                    AppController.getInstance()!!.navigationThroughApp = false
                    startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                }
            }
        } else {
            Log.e("SharedPreference", SharedPreferencesUtil().getUserLogged(this!!).toString())
            // initLayout stores the logged-in flag whenever a user id exists, so this keeps the
            // email row visible on later resumes.
            if (SharedPreferencesUtil().getUserLogged(this!!)) {
                emailNotification.visibility = View.VISIBLE
            }
            // Both permission switches are reset from the live permission here, overriding
            // whatever state they had before leaving for settings.
            pushToggleSwitch.isChecked = checkPermission()
            enableNotificationToggleSwitch.isChecked = checkPermission()
            // With push permission granted, the email switch shows the saved email choice. Only a
            // change fires its listener, which saves the preference and calls the update API.
            if (enableNotificationToggleSwitch.isChecked) {
                emailToggleSwitch.isChecked = SharedPreferencesUtil().getEmailToggle(this)
            }
        }
    }

    /**
     * Loads the profile and sets the email switch from the server's notificationEmail value; the
     * enable switch is then recomputed from the permission. A null response or a missing
     * preference changes nothing.
     */
    private fun callUserDetailsAPI() {
        ProfileDetailsParser().getMultipleProfiles { model: JSONObject? ->
            if (model != null) {
                // The raw profile JSON is parsed as UserAccountDetailsModel, which holds the
                // preference.
                userAccountDetailsModel =
                    Gson().fromJson(model.toString(), UserAccountDetailsModel::class.java)
                if (userAccountDetailsModel.preference != null) {
                    // notificationEmail is asserted non-null, so a profile that has a preference
                    // but no email flag throws here.
                    val pushNotification =
                        userAccountDetailsModel.preference!!.notificationEmail!!
                    emailToggleSwitch.isChecked = pushNotification
                    // The nested checks come down to this: a checked enable switch is re-read from
                    // the permission, and an unchecked one stays off. For example, with the switch
                    // on and the permission revoked, it turns off.
                    if (enableNotificationToggleSwitch.isChecked) {
                        if (enableNotificationToggleSwitch.isChecked) {
                            enableNotificationToggleSwitch.isChecked = checkPermission()
                        } else {
                            enableNotificationToggleSwitch.isChecked = false
                        }
                    } else {
                        enableNotificationToggleSwitch.isChecked = false
                    }
                }
            }
        }
    }

    /**
     * Posts the email choice; only a true result reloads the profile so the switches reflect the
     * server. On failure the local preference has already been saved and the switch stays where
     * the user put it.
     */
    private fun callUserPrefAPI(email_pref: Boolean) {
        UpdateUserPrefParser().updateUserPref(email_pref) {
            if (it) {
                callUserDetailsAPI()
            }
        }
    }

    /**
     * True only when POST_NOTIFICATIONS is granted. Below Android 13, where the permission does
     * not exist, ContextCompat answers whether the app's notifications are enabled.
     */
    private fun checkPermission(): Boolean {
        // Only this runtime permission is checked; no other notification setting is consulted
        // here.
        val PERMISSION_STRING: String = android.Manifest.permission.POST_NOTIFICATIONS
        val status: Int =
            ContextCompat.checkSelfPermission(this, PERMISSION_STRING)
        // Any status other than granted, including denied, counts as false.
        return status == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Builds every view top-down. Each block gets a generated id before a later block anchors
     * BELOW it, so the order of creation matters. The method ends by seeding switch states and
     * attaching listeners.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun initLayout() {
        checkTablet(this@NotificationActivity)
        val orientation = resources.configuration.orientation
        // The header sits 15dp in from the left and 15dp down from the top.
        val backButtonLayoutParams = relativeLayoutMatchWrap().apply {
            setMargins(
                dpToPx(this@NotificationActivity, 15),
                dpToPx(this@NotificationActivity, 15),
                0,
                0
            )
        }
        val headerLayout = HeaderLayout(this).apply {
            setResource("Notification", "", "", true)
            this.setHeaderTextColor(R.color.appBlack)
            id = View.generateViewId()
            layoutParams = backButtonLayoutParams
        }
        parentLayout.addView(headerLayout)
        // The reminder text sits 25dp below the header with 15dp side margins.
        val reminderHeaderLayoutParams = relativeLayoutMatchWrap().apply {
            setMargins(
                dpToPx(this@NotificationActivity, 15),
                dpToPx(
                    this@NotificationActivity,
                    25
                ),
                dpToPx(this@NotificationActivity, 15),
                dpToPx(
                    this@NotificationActivity,
                    0
                )
            )
            addRule(RelativeLayout.BELOW, headerLayout.id)
        }
        val reminderHeader: CustomSmallTextView = CustomSmallTextView(this).apply {
            id = View.generateViewId()
            setResource(
                resources.getString(R.string.notification_header),
                R.color.appBlack,
                AppStyle.openSansRegular
            )
            layoutParams = reminderHeaderLayoutParams
        }
        parentLayout.addView(reminderHeader)
        // Enable-notifications row, anchored under the reminder text; the push row anchors under
        // this row's id.
        val enableNotificationLayout: RelativeLayout =
            RelativeLayout(this@NotificationActivity).apply {
                id = View.generateViewId()
                layoutParams = relativeLayoutMatchWrap().apply {
                    addRule(RelativeLayout.BELOW, reminderHeader.id)
                }
            }
        // The label gets a 40dp top margin, matching the switch's 40dp top margin, so both line up
        // on one baseline row.
        val enableNotificationTextLayoutParams =
            relativeLayoutWrapWrap().apply {
                setMargins(
                    dpToPx(
                        this@NotificationActivity,
                        15
                    ),
                    dpToPx(
                        this@NotificationActivity,
                        40
                    ),
                    dpToPx(
                        this@NotificationActivity,
                        0
                    ),
                    dpToPx(
                        this@NotificationActivity,
                        0
                    )
                )
            }
        val enablePushNotification: CustomMidTextView = CustomMidTextView(this).apply {
            id = View.generateViewId()
            setResource(
                resources.getString(R.string.enable_notification_header),
                R.color.appBlack,
                AppStyle.openSansSemiBold
            )
            layoutParams = enableNotificationTextLayoutParams
        }
        enableNotificationLayout.addView(enablePushNotification)
        // The switch is pinned to the right edge with a 15dp right margin, opposite the label.
        val pushToggleSwitchLayoutParams = relativeLayoutWrapWrap().apply {
            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            setMargins(
                dpToPx(
                    this@NotificationActivity,
                    0
                ),
                dpToPx(
                    this@NotificationActivity,
                    40
                ),
                dpToPx(
                    this@NotificationActivity,
                    15
                ),
                dpToPx(this@NotificationActivity, 0)
            )
        }
        enableNotificationToggleSwitch = CustomToggleSwitch(this).apply {
            id = View.generateViewId()
            layoutParams = pushToggleSwitchLayoutParams
        }
        enableNotificationLayout.addView(enableNotificationToggleSwitch)
        // Height 1 here is raw pixels, not dp, so the divider stays one pixel thick on every
        // screen density; it sits 25dp below the label.
        val pushSeparatorLayoutParam: RelativeLayout.LayoutParams =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                1
            ).apply {
                addRule(RelativeLayout.BELOW, enablePushNotification.getId())
                setMargins(
                    dpToPx(
                        this@NotificationActivity,
                        15
                    ),
                    dpToPx(
                        this@NotificationActivity,
                        25
                    ),
                    dpToPx(
                        this@NotificationActivity,
                        15
                    ),
                    dpToPx(this@NotificationActivity, 0)
                )
            }
        val textViewSeparator: View = createVerticalLine(
            this,
            ContextCompat.getColor(this, R.color.appBlack)
        ).apply {
            layoutParams = pushSeparatorLayoutParam
        }
        enableNotificationLayout.addView(textViewSeparator)
        parentLayout.addView(enableNotificationLayout)
        // Push row, anchored under the enable row; the email row anchors under this row's id.
        val pushNotificationLayout: RelativeLayout =
            RelativeLayout(this@NotificationActivity).apply {
                id = View.generateViewId()
                layoutParams = relativeLayoutMatchWrap().apply {
                    addRule(RelativeLayout.BELOW, enableNotificationLayout.id)
                }
            }
        // The same 15dp left and 40dp top margins as the enable label; this object is reused later
        // for the email label.
        val pushNotificationTextLayoutParams =
            relativeLayoutWrapWrap().apply {
                setMargins(
                    dpToPx(
                        this@NotificationActivity,
                        15
                    ),
                    dpToPx(
                        this@NotificationActivity,
                        40
                    ),
                    dpToPx(
                        this@NotificationActivity,
                        0
                    ),
                    dpToPx(
                        this@NotificationActivity,
                        0
                    )
                )
            }
        val pushNotification: CustomMidTextView = CustomMidTextView(this).apply {
            id = View.generateViewId()
            setResource(
                resources.getString(R.string.push_notification_header),
                R.color.appBlack,
                AppStyle.openSansSemiBold
            )
            layoutParams = pushNotificationTextLayoutParams
        }
        pushNotificationLayout.addView(pushNotification)
        // The description sits 5dp under the push label and shares its 15dp left inset.
        val pushNotificationTextParam = relativeLayoutWrapWrap().apply {
            setMargins(
                dpToPx(
                    this@NotificationActivity,
                    15
                ),
                dpToPx(
                    this@NotificationActivity,
                    5
                ),
                dpToPx(
                    this@NotificationActivity,
                    0
                ),
                dpToPx(
                    this@NotificationActivity,
                    0
                )
            )
            addRule(RelativeLayout.BELOW, pushNotification.id)
        }
        val pushNotificationText: CustomSmallTextView = CustomSmallTextView(this).apply {
            id = View.generateViewId()
            setResource(
                resources.getString(R.string.push_notification_text),
                R.color.appBlack,
                AppStyle.openSansRegular
            )
            layoutParams = pushNotificationTextParam
        }
        pushNotificationLayout.addView(pushNotificationText)
        // Same right-aligned placement and 40dp top margin as the enable switch.
        val pushToggleSwitchParams = relativeLayoutWrapWrap().apply {
            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            setMargins(
                dpToPx(
                    this@NotificationActivity,
                    0
                ),
                dpToPx(
                    this@NotificationActivity,
                    40
                ),
                dpToPx(
                    this@NotificationActivity,
                    15
                ),
                dpToPx(this@NotificationActivity, 0)
            )
        }
        pushToggleSwitch = CustomToggleSwitch(this).apply {
            id = View.generateViewId()
            layoutParams = pushToggleSwitchParams
        }
        pushNotificationLayout.addView(pushToggleSwitch)
        // This divider anchors under the description text, not the label, so it clears both lines.
        val pushNotificationSeparatorLayoutParam: RelativeLayout.LayoutParams =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                1
            ).apply {
                addRule(RelativeLayout.BELOW, pushNotificationText.id)
                setMargins(
                    dpToPx(
                        this@NotificationActivity,
                        15
                    ),
                    dpToPx(
                        this@NotificationActivity,
                        25
                    ),
                    dpToPx(
                        this@NotificationActivity,
                        15
                    ),
                    dpToPx(this@NotificationActivity, 0)
                )
            }
        val textViewSeparatorPush: View = createVerticalLine(
            this,
            ContextCompat.getColor(this, R.color.appBlack)
        ).apply {
            layoutParams = pushNotificationSeparatorLayoutParam
        }
        pushNotificationLayout.addView(textViewSeparatorPush)
        parentLayout.addView(pushNotificationLayout)

        // Email row; it gets no generated id because no later view anchors below it.
        emailNotification = RelativeLayout(this@NotificationActivity)
        val emailNotificationParam = relativeLayoutMatchWrap().apply {
            addRule(RelativeLayout.BELOW, pushNotificationLayout.id)
        }
        emailNotification.apply {
            layoutParams = emailNotificationParam
        }
        val emailNotificationTextParams =
            relativeLayoutWrapWrap().apply {
                setMargins(
                    dpToPx(
                        this@NotificationActivity,
                        15
                    ),
                    dpToPx(
                        this@NotificationActivity,
                        40
                    ),
                    dpToPx(
                        this@NotificationActivity,
                        0
                    ),
                    dpToPx(
                        this@NotificationActivity,
                        0
                    )
                )
            }
        // It shares the pushNotificationTextLayoutParams instance with the push label, so editing
        // those margins moves both labels.
        val textViewEmailNotification: CustomMidTextView = CustomMidTextView(this).apply {
            id = View.generateViewId()
            setResource(
                resources.getString(R.string.email_notification_header),
                R.color.appBlack,
                AppStyle.openSansSemiBold
            )
            layoutParams = pushNotificationTextLayoutParams
        }
        emailNotification.addView(textViewEmailNotification)
        // Like the push description, this sits 5dp under its label, which it references by the
        // label's generated id.
        val emailNotificationTextParam = relativeLayoutWrapWrap().apply {
            setMargins(
                dpToPx(
                    this@NotificationActivity,
                    15
                ),
                dpToPx(
                    this@NotificationActivity,
                    5
                ),
                dpToPx(
                    this@NotificationActivity,
                    0
                ),
                dpToPx(
                    this@NotificationActivity,
                    0
                )
            )
            addRule(RelativeLayout.BELOW, textViewEmailNotification.id)
        }
        val textviewEmailNoti: CustomSmallTextView = CustomSmallTextView(this).apply {
            id = View.generateViewId()
            setResource(
                resources.getString(R.string.email_notification_text),
                R.color.appBlack,
                AppStyle.openSansRegular
            )
            layoutParams = emailNotificationTextParam
        }
        emailNotification.addView(textviewEmailNoti)
        // Same right-aligned placement as the other two switches.
        val emailToggleSwitchParams = relativeLayoutWrapWrap().apply {
            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            setMargins(
                dpToPx(
                    this@NotificationActivity,
                    0
                ),
                dpToPx(
                    this@NotificationActivity,
                    40
                ),
                dpToPx(
                    this@NotificationActivity,
                    15
                ),
                dpToPx(this@NotificationActivity, 0)
            )
        }
        emailToggleSwitch = CustomToggleSwitch(this).apply {
            id = View.generateViewId()
            layoutParams = emailToggleSwitchParams
        }
        emailNotification.addView(emailToggleSwitch)
        // A 1px divider, placed 25dp under the email description.
        val separatorLayoutParam: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            1
        ).apply {
            addRule(RelativeLayout.BELOW, textviewEmailNoti.getId())
            setMargins(
                dpToPx(
                    this@NotificationActivity,
                    15
                ),
                dpToPx(
                    this@NotificationActivity,
                    25
                ),
                dpToPx(
                    this@NotificationActivity,
                    15
                ),
                dpToPx(this@NotificationActivity, 0)
            )
        }
        val textViewEmailSeparator: View = createVerticalLine(
            this,
            ContextCompat.getColor(this, R.color.appBlack)
        ).apply {
            layoutParams = separatorLayoutParam
        }
        emailNotification.addView(textViewEmailSeparator)
        parentLayout.addView(emailNotification)
        // All three checks are needed, since a missing id may arrive as null, as an empty string,
        // or as the text "null".
        if (user_UId == null || user_UId == "" || user_UId == "null") {
            emailNotification.visibility = View.GONE
        } else {
            // The URL came through toString in onCreate, so it is never null here and the
            // assertions hold.
            profileDetailsURL = replaceSubscriberID(profileDetailsURL!!)
            profileDetailsURL = replaceSubProfileMacro(profileDetailsURL!!)
            emailNotification.visibility = View.VISIBLE
            // Storing the flag lets onResume show the email row again on later resumes.
            SharedPreferencesUtil().setUserLogged(this, true)
        }
        // Both values are taken from the permission before onResume runs, so the first frame
        // already matches the system state.
        pushNotificationEnabled = checkPermission()
        pushToggleSwitch.isChecked = checkPermission()
        // This runs before the stored email choice is applied below, so it sees the email switch
        // in its default state.
        if (pushToggleSwitch.isChecked) {
            if (emailToggleSwitch.isChecked) {
                enableNotificationToggleSwitch.isChecked = true
            }
        }
        // The stored choice is applied before the change listener is attached, so this initial
        // assignment does not post to the server.
        if (SharedPreferencesUtil().getEmailToggle(this)) {
            emailToggleSwitch.isChecked = true
        } else {
            emailToggleSwitch.isChecked = false
        }
        // Every user change is saved locally first and then posted. Example: turning it off stores
        // false and then calls callUserPrefAPI(false), and a successful post reloads the profile.
        emailToggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                SharedPreferencesUtil().setEmailToggle(
                    this@NotificationActivity,
                    true
                )
                callUserPrefAPI(true)
            } else {
                SharedPreferencesUtil().setEmailToggle(
                    this@NotificationActivity,
                    false
                )
                callUserPrefAPI(false)
            }
        }
        // Tapping either switch only opens the system app settings page; the real state is read
        // back in onResume.
        pushToggleSwitch.setOnClickListener(View.OnClickListener {
            showSettingDialog()
        })
        enableNotificationToggleSwitch.setOnClickListener(View.OnClickListener {
            showSettingDialog()
        })

        // Setting navigationThroughApp before leaving keeps onRestart from reporting this in-app
        // navigation as a fresh launch.
        headerLayout.backBtnClick {
            AppController.getInstance()!!.navigationThroughApp = true
            val prevPermission =
                SharedPreferencesUtil().getPrevPermission(this@NotificationActivity)
            // Example: the permission is off, the user taps a switch (onPause saves false), grants
            // it in settings (onResume reads true), then presses back; false differs from true, so
            // the changed branch runs.
            if (prevPermission == pushNotificationEnabled) {
                SharedPreferencesUtil().setSettingsChanged(
                    this@NotificationActivity,
                    false
                )
                finish()
            } else {
                // This branch records that the permission changed and starts SplashActivity;
                // unlike the other branch, it does not call finish.
                SharedPreferencesUtil().setSettingsChanged(
                    this@NotificationActivity,
                    true
                )
                val intent: Intent = Intent(
                    this@NotificationActivity,
                    SplashActivity::class.java
                )
                startActivity(intent)
            }
        }
    }

    /**
     * Opens the system details page for this app package, where notifications can be switched; the
     * outcome is read back through checkPermission in onResume.
     */
    private fun showSettingDialog() {
        val intent: Intent =
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        var uri: Uri? =
            Uri.parse("package:" + getPackageName())
        intent.setData(uri)
        startActivity(intent)
    }
}
