/*
 * Robolectric tests of the profiles of a signed-in user, run against the backend stub. Before each
 * test the stub starts and the config is loaded through DmsConfigParser. A new account is then
 * created by a direct form post and signed in through LoginParser, so every test begins with one
 * profile on an account of its own. Endpoints come from config keys whose tokens are replaced by
 * the address, user id or profile id. Setup data is posted straight to the stub, and the screens
 * are then driven through AppDriver.
 */
package com.daldatro.dovechannel

import android.app.Activity
import android.app.ActivityManager
import android.view.*
import android.widget.*
import com.daldatro.dovechannel.parser.*
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.SharedPreferencesUtil
import com.daldatro.dovechannel.view.activity.*
import com.daldatro.dovechannel.view.activity.MainActivity
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.*

/** Profiles of a signed-in user: choose a profile, create one, and the PIN of a secure profile. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    // The running application, which these tests expect to be an AppController.
    private val app get() = RuntimeEnvironment.getApplication() as AppController
    // JUnit makes a new instance per test, so each test signs up its own address.
    private val email = "prof${System.nanoTime()}@example.com"

    @Before fun signUpAndSignIn() {
        BackendStub.start()
        SplashActivity.mContext = app; app.context = app   // as SplashActivity sets them before any sign-in
        var loaded = false
        // The config must be in before dms() can look up any URL.
        DmsConfigParser().configParse { _, _, _ -> loaded = true }; BackendStub.waitFor { loaded }
        // Posting to the signup URL, with the encoded address in place of its token, creates the
        // account.
        http(dms("signupURL").replace("EMAIL__ID", enc(email)), "password=pw123456&firstname=Ann")
        var signedIn: Boolean? = null
        // signedIn stays null until the callback runs; the wait and then the assert require a
        // successful sign-in.
        LoginParser().loginUser(email, "pw123456", "", "", "", "robolectric0001", "robolectric") { ok, _, _ -> signedIn = ok }
        BackendStub.waitFor { signedIn != null }; assertEquals(true, signedIn)
    }

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")
    // Fails the test when the config lacks the key.
    private fun dms(key: String) = app.getDmsConfigData(key)!!
    // Sends a POST of a URL-encoded form when form is given, since writing output makes the
    // connection post; otherwise a GET. The response body must be JSON.
    private fun http(url: String, form: String? = null): JSONObject = (URL(url).openConnection() as HttpURLConnection).run {
        if (form != null) { doOutput = true; setRequestProperty("Content-Type", "application/x-www-form-urlencoded"); outputStream.use { it.write(form.toByteArray()) } }
        JSONObject(inputStream.bufferedReader().readText())
    }
    private fun standInProfiles(): Map<String, JSONObject> {
        val ps = http(dms("profileDetailsURL").replace("__JTV__SUBSCRIBER__ID__", enc(email))).getJSONArray("profiles")
        // Keyed by profile name; if two profiles shared a name, only the last would stay.
        return (0 until ps.length()).map { ps.getJSONObject(it) }.associateBy { it.getString("profile_name") }
    }
    // Adds a non-child profile under the signed-in user's UId and returns the new profile's id.
    private fun addProfile(name: String): String = http(dms("addSubProfileURL").replace("__JTV__SUB__UID__", app.getUserData("UId")!!),
        "profName=$name&isChild=false").getJSONObject("profile").getString("id")
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    /** Taps [text]: a button itself, else the card or row whose label it is (labels swallow taps). */
    private fun tap(activity: Activity, text: String) {
        // The first shown TextView with this text, in tree order.
        val v = views(activity.window.decorView).first { it is TextView && it.isShown && it.text.toString() == text }
        (if (v is Button) v else v.parent as View).performClick()
    }
    /** Whether [a] shows [texts]. */
    private fun shows(a: Activity, vararg texts: String) = AppDriver.visibleTexts(a).containsAll(texts.toList())
    // Starts the app and follows until the choose screen shows every name; if it never does, the
    // assert reports the texts on screen.
    private fun chooseProfileScreen(vararg names: String): Activity =
        AppDriver.follow(AppDriver.launch()) { it is ChooseProfileActivity && shows(it, *names) }
            .also { assertTrue(AppDriver.visibleTexts(it).toString(), it is ChooseProfileActivity && shows(it, *names)) }

    @Test
    fun chooseProfileListsTheAccountsProfilesAndTheTappedOneOpensMain() {
        val robinId = addProfile("Robin")
        val choose = chooseProfileScreen("Choose Profile", "Ann", "Robin")
        tap(choose, "Robin")
        assertTrue(AppDriver.follow(choose, seconds = 10) { it is MainActivity } is MainActivity)
        // Choosing a profile stores its id and age rating in shared preferences.
        assertEquals(robinId, SharedPreferencesUtil().getSelectedProfileID(app))
        assertEquals(20, SharedPreferencesUtil().getSelectedProfileAgeRating(app))
    }

    @Test
    fun aProfileListWithoutRatingsIsStillShown() {
        // Drops profile_ratings from the profile details answer only.
        AppDriver.answer = { url, body -> if ("/api/profileDetailsURL" in url) JSONObject(body).apply { remove("profile_ratings") }.toString() else body }
        // Reset in finally since the rewrite is global to AppDriver.
        try { chooseProfileScreen("Choose Profile", "Ann") } finally { AppDriver.answer = null }
    }

    @Test
    fun chooseProfileReportsTheUserLeavingTheAppToTheConfigsReportUrl() {
        val choose = chooseProfileScreen("Ann")
        // Lists only this app's process, at cached importance, so the app counts as not in the
        // foreground.
        shadowOf(choose.getSystemService(ActivityManager::class.java)).setProcesses(listOf(   // the user leaves the app
            ActivityManager.RunningAppProcessInfo(app.packageName, 0, null).apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }))
        AppDriver.controllers[choose]!!.pause().stop()
        // Needs the exact entry for this test's address.
        BackendStub.waitFor { BackendStub.log.contains("report EXIT $email") }   // at the config's report URL
    }

    @Test
    fun manageProfilePlusCreatesAProfileTheStandInHolds() {
        val choose = chooseProfileScreen("Ann")
        tap(choose, "Ann")
        val main = AppDriver.follow(choose, seconds = 10) { it is MainActivity }
        main.findViewById<View>(R.id.navigation_profile).performClick()   // the Profile tab
        BackendStub.waitFor { shows(main, "Manage Profile") }
        tap(main, "Manage Profile")
        // Waits until the manage screen has loaded the account's profile.
        val manage = AppDriver.follow(main, seconds = 20) { it is ManageProfileActivity && shows(it, "Ann") }
            .also { assertTrue(it is ManageProfileActivity) }
        tap(manage, "Add Profile")
        val create = AppDriver.follow(manage, seconds = 10) { it is CreateProfileActivity }
        // The create screen has a single text field, the profile name.
        views(create.window.decorView).filterIsInstance<EditText>().single().setText("Sam")
        tap(create, "Create Profile")
        // The stub must hold exactly the original profile and the new one.
        BackendStub.waitFor { standInProfiles().keys == setOf("Ann", "Sam") }
    }

    @Test
    fun aSecureProfileAsksForItsPinAndAWrongPinKeepsTheUserOut() {
        val pinned = addProfile("Locked")
        // Sets the new profile's PIN directly on the stub.
        http(dms("updatePinURL").replace("__JTV__PROFILE__ID__", pinned), "pin=4321")
        val choose = chooseProfileScreen("Ann", "Locked")
        tap(choose, "Locked")
        val pin = AppDriver.follow(choose, seconds = 10) { it is InputPinActivity }.also { assertTrue(it is InputPinActivity) }
        fun pinBoxes() = views(pin.window.decorView).filterIsInstance<EditText>()
        fun enter(digits: String) {
            // One digit per box; zip stops at the shorter of boxes and digits.
            pinBoxes().zip(digits.toList()).forEach { (box, d) -> box.setText("$d") }
            tap(pin, "Save")
        }
        enter("1234")   // wrong
        // refused: the boxes are emptied and the user stays on this screen
        BackendStub.waitFor { pinBoxes().all { it.text.isEmpty() } }
        assertNull(shadowOf(pin).nextStartedActivity)
        // An empty stored id means no profile was chosen after the refusal.
        assertEquals("", SharedPreferencesUtil().getSelectedProfileID(app))
        // the profile's own PIN lets the user in
        enter("4321")
        assertTrue(AppDriver.follow(pin, seconds = 10) { it is MainActivity } is MainActivity)
        // The right PIN selects the locked profile.
        assertEquals(pinned, SharedPreferencesUtil().getSelectedProfileID(app))
    }
}
