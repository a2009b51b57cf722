/*
 * Robolectric tests that drive the app's account screens through AppDriver against one backend
 * stub shared by the whole class. They check both what the screens show and what the stub then
 * holds or logs. Accounts are made straight on the stub with a fresh address per test, and open
 * first starts the app as a guest so its config is loaded before the screen under test opens.
 * Views are found by walking the window's view tree and matched by hint or label. AppDriver.answer
 * is global, so tests that rewrite answers reset it in a finally block.
 */
package com.daldatro.dovechannel

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.*
import android.view.*
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.daldatro.dovechannel.component.*
import com.daldatro.dovechannel.component.CustomEditTextComponent.CustomEditText
import com.daldatro.dovechannel.network.*
import com.daldatro.dovechannel.utils.*
import com.daldatro.dovechannel.view.activity.*
import com.daldatro.dovechannel.view.activity.LoginActivity
import com.daldatro.dovechannel.view.activity.MainActivity
import org.json.JSONObject
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.*

/**
 * Account jobs: register, sign in, forgot password, a refused sign-in, sign out, partner sign-in,
 * and the Profile tab's account photo, e-mail setting, legal pages and registration reports.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    // Started once before any test via @BeforeClass, which JUnit 4 needs as a static method, hence
    // @JvmStatic in the companion.
    companion object {
        private lateinit var backend: BackendStub
        @BeforeClass @JvmStatic fun startBackend() { backend = BackendStub.start() }
    }

    // The nanosecond clock gives each test a new address, so accounts made by earlier tests on the
    // shared stub do not collide; every account uses the same password.
    private val password = "Secret123"; private fun freshEmail() = "user${System.nanoTime()}@example.com"
    // Calls the stub's /api/<key> endpoint directly with a GET, sending the address as both email
    // and sub. The more string is appended unencoded, so it must start with & and carry only
    // URL-safe values.
    private fun standIn(key: String, email: String, more: String) =   // asks the stand-in directly
        JSONObject(URL("${backend.url}/api/$key?email=${URLEncoder.encode(email, "UTF-8")}&sub=${URLEncoder.encode(email, "UTF-8")}&password=$password$more").readText())
    // Creates the account without the app's screens, through the stub's signup key.
    private fun accountOnStandIn(email: String, name: String = "Ann") = standIn("signupURL", email, "&firstname=$name")
    /** The app's start as a guest loads the config; then [cls] is started as the app starts it. */
    private fun <T : Activity> open(cls: Class<T>): T {
        // Follows the splash screen until a MainActivity appears; the assert fails the test if the
        // guest start never got there.
        val main = AppDriver.follow(AppDriver.launch()) { it is MainActivity }
        assertTrue(main.javaClass.name, main is MainActivity)
        // The intent is built from the main screen, and setup runs create, start and resume.
        return Robolectric.buildActivity(cls, Intent(main, cls)).setup().get()
    }
    // Depth-first, the root before its children, including views that are not shown.
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    // single fails when no field, or more than one, has this hint.
    private fun type(a: Activity, hint: String, text: String) = views(a.window.decorView)
        .filterIsInstance<CustomEditText>().single { it.editText.hint == hint }.editText.setText(text)
    // Picks the last matching TextView in depth-first order, so a label that appears twice gets
    // the later view.
    private fun tap(a: Activity, text: String) = views(a.window.decorView)
        .filterIsInstance<TextView>().last { it.text.toString() == text }.performClick()
    /** Taps the Profile tab's row labelled [text]: the row takes the tap, not its label. */
    private fun tapRow(a: Activity, text: String) = (views(a.window.decorView)
        .first { it is TextView && it.isShown && it.text.toString() == text }.parent as View).performClick()
    // Substring match over the visible texts, including those of the latest showing dialog, polled
    // by BackendStub.waitFor.
    private fun waitForText(a: Activity, text: String) =
        BackendStub.waitFor { AppDriver.visibleTexts(a).any { it.contains(text) } }
    // Set by signIn and read after it by the signature check.
    private lateinit var login: LoginActivity
    private fun signIn(email: String): Activity {
        login = open(LoginActivity::class.java)
        type(login, "Email", email); type(login, "Password", password); tap(login, "Sign in")
        // Stops at whichever of the two screens comes first; callers assert which one they need.
        return AppDriver.follow(login) { it is ChooseProfileActivity || it is MainActivity }
    }
    /** [email]'s account signed in, its profile [name] chosen, on the Profile tab. */
    private fun profileTab(email: String, name: String): Activity {
        val choose = signIn(email)
        waitForText(choose, name)
        // Taps the first profile card in tree order.
        views(choose.window.decorView).filterIsInstance<ProfileComponent>().first().performClick()
        val main = AppDriver.follow(choose) { it is MainActivity }
        // The bottom navigation's Profile item; the signed-in line awaited next shows the tab has
        // loaded for this account.
        main.findViewById<View>(R.id.navigation_profile).performClick()
        waitForText(main, "Signed in as $email")
        return main
    }
    @Test
    fun registeringSignsTheNewUserInAndTheStandInHoldsTheAccount() {
        val email = freshEmail()
        val reg = open(RegistrationActivity::class.java)
        type(reg, "Name", "Rita"); type(reg, "Email", email); type(reg, "Password", password); tap(reg, "Sign up")
        // Registration may end on either screen, so both are accepted.
        val end = AppDriver.follow(reg) { it is ChooseProfileActivity || it is MainActivity }
        assertTrue(end.javaClass.name, end is ChooseProfileActivity || end is MainActivity)
        assertEquals(email, getUserEmail())
        // Signs in on the stub with the same address and password and reads back the first name it
        // stored, showing the form reached the server.
        assertEquals("Rita", standIn("loginUrl", email, "").getJSONObject("user").getString("fname"))
    }

    @Test
    fun signingInEndsOnTheUsersProfiles() {
        val email = freshEmail().also { accountOnStandIn(it, "Olga") }
        val end = signIn(email).also { assertTrue(it.javaClass.name, it is ChooseProfileActivity) }
        waitForText(end, "Olga")   // the account's main profile, served for the signed-in user
        assertEquals(email, getUserEmail())
        // The three identifiers come from string resources read through the login screen.
        val (id, partner, key) = listOf(R.string.CUSTOMER_ID, R.string.CUSTOMER_PARTNER_ID, R.string.CUSTOMER_SECRET_KEY).map { login.getString(it) }
        // The expected signature is the MD5 of login|id|email followed by the partner id, the key
        // and the request time kept on the screen. With id 7, email a@b, partner P, key K and time
        // 100, the hashed input is login|7|a@bPK100.
        assertEquals(convertToMD5("login|$id|$email$partner$key${login.time}"), login.signature)   // the request's signature
    }
    @Test
    fun aPlanStatusFailureStillLetsTheUserIn() {
        val email = freshEmail().also { accountOnStandIn(it) }
        // Only the plan status answer is replaced by a failure with code 1; every other body
        // passes through as served.
        AppDriver.answer = { url, body -> if ("/api/planStatusURL" in url) JSONObject().put("code", 1).put("result", "failure").toString() else body }
        // Reset in finally because AppDriver is a single object shared by all tests.
        try { assertTrue(signIn(email) is ChooseProfileActivity) } finally { AppDriver.answer = null }
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        val email = freshEmail().also { accountOnStandIn(it) }
        val login = open(LoginActivity::class.java)
        type(login, "Email", email); type(login, "Password", "Wrong9999"); tap(login, "Sign in")
        // The message is the server's text for a refused sign-in.
        waitForText(login, "Wrong email or password")
        // No next activity was started and the login screen is not finishing, so the user stays on
        // it.
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(login.isFinishing)
    }

    @Test
    fun forgotPasswordShowsTheStandInsAnswerThenReturnsToLogin() {
        val email = freshEmail().also { accountOnStandIn(it) }
        // Taps the link on the login screen and follows until the reset screen opens.
        val forgot = AppDriver.follow(open(LoginActivity::class.java).also { tap(it, "Forgot Password?") }) { it is ForgotPasswordActivity }
        type(forgot, "Email", email); tap(forgot, "Reset Password")
        waitForText(forgot, "Password reset instructions were sent")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After the dialog's positive button, the app must return to login within 5 seconds.
        assertTrue(AppDriver.follow(forgot, seconds = 5) { it is LoginActivity } is LoginActivity)
    }
    @Test
    fun signingOutFromTheProfileTabReturnsToAGuestStart() {
        val email = freshEmail().also { accountOnStandIn(it, "Sam") }
        val main = profileTab(email, "Sam")
        tap(main, "Sign Out")
        // Signing out starts a new MainActivity. The !== check excludes the instance the test
        // signed in on, and 40 seconds allow for the restart.
        val end = AppDriver.follow(main, seconds = 40) { it is MainActivity && it !== main }
        assertTrue(end.javaClass.name, end is MainActivity && end !== main)
        // An empty stored address means the app is back to a guest.
        assertEquals("", getUserEmail())
    }

    @Test
    fun aPartnerLinkSignsItsUserInAndAnUnknownTokenStaysAGuest() {
        // A deep link whose token the stub does not know must still end on the main screen.
        val guest = AppDriver.follow(AppDriver.launch("dove://external?data=no-such-token")) { it is MainActivity }
        assertTrue(guest.javaClass.name, guest is MainActivity)
        assertEquals("", getUserEmail())
        // Waits for a non-empty address too, since reaching MainActivity alone does not show that
        // the partner sign-in has finished.
        AppDriver.follow(AppDriver.launch("dove://external?data=partner-token-ann")) { it is MainActivity && getUserEmail() != "" }
        assertEquals("ann@partner.example", getUserEmail())
        // The partner name is kept in the app's user data.
        assertEquals("Placeholder Partner", AppController.instance!!.getUserData("partner"))
    }

    @Test
    fun aSignedInPartnerUserOpeningARefusedPartnerLinkStillReachesHome() {
        AppDriver.follow(AppDriver.launch("dove://external?data=partner-token-ann")) { it is MainActivity && getUserEmail() != "" }
        assertEquals("ann@partner.example", getUserEmail())
        // A refused link opened after a partner sign-in must not block the way to the main screen.
        val end = AppDriver.follow(AppDriver.launch("dove://external?data=no-such-token")) { it is MainActivity }
        assertTrue(end.javaClass.name, end is MainActivity)
    }

    @Test
    fun aPhotoPickedOnTheAccountScreenIsKeptByTheStandInAndShownOnTheProfileTab() {
        val email = freshEmail().also { accountOnStandIn(it, "Pia") }
        val main = profileTab(email, "Pia")
        tapRow(main, "Account")
        val account = AppDriver.follow(main) { it is AccountActivity }
        // The camera icon opens a choice dialog; idling lets it show before its gallery button is
        // looked up.
        account.findViewById<View>(R.id.camera_img).performClick(); shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_choose_gallery).performClick()
        val png = URL("${backend.url}/img/photo-port.png").readBytes()
        val file = java.io.File.createTempFile("photo", ".png").apply { writeBytes(png); deleteOnExit() }
        // Answers the activity the gallery button started for a result, with the temporary file's
        // URI as the picked image.
        shadowOf(account).receiveResult(shadowOf(account).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(android.net.Uri.fromFile(file)))
        // Waits for the upload confirmation string.
        waitForText(account, account.getString(R.string.profile_image_uploaded))
        val profImg = standIn("profileDetailsURL", email, "").getString("prof_img")
        // The image URL the stub reports must serve exactly the picked bytes.
        assertArrayEquals(png, URL(profImg).readBytes())
        // Finishing the account screen, then pausing and resuming main, makes the Profile tab load
        // again.
        account.finish(); AppDriver.controllers[main]!!.pause().resume()
        val colour = android.graphics.BitmapFactory.decodeByteArray(png, 0, png.size).getPixel(0, 0)
        // Only the top-left pixel is compared: any ImageView whose bitmap has the picked image's
        // colour there counts as showing it.
        BackendStub.waitFor { views(main.window.decorView).any { ((it as? ImageView)?.drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) == colour } }
    }

    @Test
    fun theEmailSettingShowsTheStandInsValueAfterItsReload() {
        val email = freshEmail().also { accountOnStandIn(it, "Eve") }
        val main = profileTab(email, "Eve")
        tapRow(main, "Notification")
        val screen = AppDriver.follow(main) { it is NotificationActivity }
        // Takes the last toggle switch on the screen as the e-mail setting.
        val emailSwitch = views(screen.window.decorView).filterIsInstance<CustomToggleSwitch>().last()
        val before = emailSwitch.isChecked
        // Makes the tap below a real change on the server.
        standIn("updatePreferenceURL", email, "&notification_email=$before")   // as the screen shows it
        emailSwitch.performClick()   // saved on the stand-in; its answer waits on the main thread
        fun onStandIn() = standIn("profileDetailsURL", email, "").getJSONObject("preference").getBoolean("notification_email")
        // Polls up to 501 times, 20 ms apart (about 10 s), until the stub holds the flipped value
        // from the tap.
        for (i in 0..500) if (onStandIn() == before) Thread.sleep(20) else break
        standIn("updatePreferenceURL", email, "&notification_email=$before")   // meanwhile changed back elsewhere
        // Passes only if, after its save, the screen takes the value the server now holds rather
        // than the one it sent.
        BackendStub.waitFor { emailSwitch.isChecked == before }   // the reload shows the stand-in's value
    }

    @Test
    fun withPushAllowedTheEmailSettingKeepsTheUsersChoice() {
        // Granted before the app starts, so the notification screen opens with push allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val email = freshEmail().also { accountOnStandIn(it, "Noa") }
        standIn("updatePreferenceURL", email, "&notification_email=false")   // the user turned e-mails off
        val main = profileTab(email, "Noa")
        tapRow(main, "Notification")
        val screen = AppDriver.follow(main) { it is NotificationActivity }
        val switches = views(screen.window.decorView).filterIsInstance<CustomToggleSwitch>()
        assertTrue(switches.first().isChecked)   // push is allowed
        // Pausing and resuming makes the screen read its settings again; the e-mail switch must
        // then still be off rather than follow the push switch.
        AppDriver.controllers[screen]!!.pause().resume()   // and back on the screen
        assertFalse(switches.last().isChecked)
    }

    @Test
    fun eachLegalPageOfTheProfileTabShowsTheStandInsText() {
        val main = AppDriver.follow(AppDriver.launch()) { it is MainActivity }
        main.findViewById<View>(R.id.navigation_profile).performClick()
        BackendStub.waitFor { AppController.instance!!.aboutUs.isNotEmpty() }   // the channel config is in
        for (page in listOf("Privacy Policy", "Terms of Service", "Cookies Policy", "About Us")) {
            waitForText(main, page); tapRow(main, page)
            // All four rows open the same PrivacyPolicyActivity; follow checks main's next started
            // activity, which each tap renews.
            val shown = AppDriver.follow(main, seconds = 5) { it is PrivacyPolicyActivity }
            // Each page must show exactly the line the stub serves for it, the page title followed
            // by fixed wording; on failure the message lists what was shown.
            assertTrue(AppDriver.visibleTexts(shown).toString(),
                AppDriver.visibleTexts(shown).contains("$page: placeholder wording served by the stand-in server."))
        }
    }

    @Test
    fun chooseProfileReportsTheUserLeavingTheAppToTheStandIn() {
        val choose = signIn(freshEmail().also { accountOnStandIn(it) })
        // Counts earlier exit reports first, since the stub's log is kept across tests.
        val exits = BackendStub.log.count { it.startsWith("report EXIT") }
        // the user leaves the app: none of its processes is in the foreground any more
        shadowOf(choose.getSystemService(android.app.ActivityManager::class.java)).setProcesses(emptyList())
        // Pausing and stopping the screen while no process is in the foreground is what makes it
        // report the exit.
        AppDriver.controllers[choose]!!.pause().stop()
        // Passes once at least one new exit report has been logged.
        BackendStub.waitFor { BackendStub.log.count { it.startsWith("report EXIT") } > exits }
    }
}
