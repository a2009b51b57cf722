package com.daldatro.dovechannel

import android.app.Activity
import android.content.Intent
import android.os.*
import android.view.*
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

/** Account jobs: register, sign in, forgot password, a refused sign-in, sign out. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    companion object {
        private lateinit var backend: BackendStub
        @BeforeClass @JvmStatic fun startBackend() { backend = BackendStub.start() }
    }

    private val password = "Secret123"; private fun freshEmail() = "user${System.nanoTime()}@example.com"
    private fun standIn(key: String, email: String, more: String) =   // asks the stand-in directly
        JSONObject(URL("${backend.url}/api/$key?email=${URLEncoder.encode(email, "UTF-8")}&sub=${URLEncoder.encode(email, "UTF-8")}&password=$password$more").readText())
    private fun accountOnStandIn(email: String, name: String = "Ann") = standIn("signupURL", email, "&firstname=$name")
    /** The app's start as a guest loads the config; then [cls] is started as the app starts it. */
    private fun <T : Activity> open(cls: Class<T>): T {
        val main = AppDriver.follow(AppDriver.launch()) { it is MainActivity }
        assertTrue(main.javaClass.name, main is MainActivity)
        return Robolectric.buildActivity(cls, Intent(main, cls)).setup().get()
    }
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    private fun type(a: Activity, hint: String, text: String) = views(a.window.decorView)
        .filterIsInstance<CustomEditText>().single { it.editText.hint == hint }.editText.setText(text)
    private fun tap(a: Activity, text: String) = views(a.window.decorView)
        .filterIsInstance<TextView>().last { it.text.toString() == text }.performClick()
    private fun waitForText(a: Activity, text: String) =
        BackendStub.waitFor { AppDriver.visibleTexts(a).any { it.contains(text) } }
    private fun signIn(email: String): Activity {
        val login = open(LoginActivity::class.java)
        type(login, "Email", email); type(login, "Password", password); tap(login, "Sign in")
        return AppDriver.follow(login) { it is ChooseProfileActivity || it is MainActivity }
    }
    @Test
    fun registeringSignsTheNewUserInAndTheStandInHoldsTheAccount() {
        val email = freshEmail()
        val reg = open(RegistrationActivity::class.java)
        type(reg, "Name", "Rita"); type(reg, "Email", email); type(reg, "Password", password); tap(reg, "Sign up")
        val end = AppDriver.follow(reg) { it is ChooseProfileActivity || it is MainActivity }
        assertTrue(end.javaClass.name, end is ChooseProfileActivity || end is MainActivity)
        assertEquals(email, getUserEmail())
        assertEquals("Rita", standIn("loginUrl", email, "").getJSONObject("user").getString("fname"))
    }

    @Test
    fun signingInEndsOnTheUsersProfiles() {
        val email = freshEmail().also { accountOnStandIn(it, "Olga") }
        val end = signIn(email).also { assertTrue(it.javaClass.name, it is ChooseProfileActivity) }
        waitForText(end, "Olga")   // the account's main profile, served for the signed-in user
        assertEquals(email, getUserEmail())
    }
    @Test
    fun wrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        val email = freshEmail().also { accountOnStandIn(it) }
        val login = open(LoginActivity::class.java)
        type(login, "Email", email); type(login, "Password", "Wrong9999"); tap(login, "Sign in")
        waitForText(login, "Wrong email or password")
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(login.isFinishing)
    }

    @Test
    fun forgotPasswordShowsTheStandInsAnswerThenReturnsToLogin() {
        val email = freshEmail().also { accountOnStandIn(it) }
        val forgot = AppDriver.follow(open(LoginActivity::class.java).also { tap(it, "Forgot Password?") }) { it is ForgotPasswordActivity }
        type(forgot, "Email", email); tap(forgot, "Reset Password")
        waitForText(forgot, "Password reset instructions were sent")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(AppDriver.follow(forgot, seconds = 5) { it is LoginActivity } is LoginActivity)
    }
    @Test
    fun signingOutFromTheProfileTabReturnsToAGuestStart() {
        val email = freshEmail().also { accountOnStandIn(it, "Sam") }
        val choose = signIn(email)
        waitForText(choose, "Sam")
        views(choose.window.decorView).filterIsInstance<ProfileComponent>().first().performClick()
        val main = AppDriver.follow(choose) { it is MainActivity }
        main.findViewById<View>(R.id.navigation_profile).performClick()
        waitForText(main, "Signed in as $email")
        tap(main, "Sign Out")
        val end = AppDriver.follow(main, seconds = 40) { it is MainActivity && it !== main }
        assertTrue(end.javaClass.name, end is MainActivity && end !== main)
        assertEquals("", getUserEmail())
    }
}
