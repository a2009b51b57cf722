/*
 * Tests signed-in and paid features from the app's start against the backend stub: the sponsored
 * promo's pixel and banner, rating a title, the buy/rent and pay pages, the Rented page and device
 * activation. main launches the app and follows it to MainActivity, picking the first profile on
 * the profile screen. signIn registers or logs in through the app's own parsers, so the next
 * launch starts signed in. Pages are found by their fragment tags. Checks read both the screen and
 * the stub's /api and /pixel endpoints for the account's server-side state.
 */
package com.daldatro.dovechannel

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.adapter.CustomGridLayoutAdapter
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomTextViewClass
import com.daldatro.dovechannel.navigation.NavigationSingleton
import com.daldatro.dovechannel.parser.LoginParser
import com.daldatro.dovechannel.parser.RegistrationParser
import com.daldatro.dovechannel.utils.AppUtils
import com.daldatro.dovechannel.view.activity.ChooseProfileActivity
import com.daldatro.dovechannel.view.activity.MainActivity
import com.daldatro.dovechannel.view.fragment.ActivateDeviceFragment
import com.daldatro.dovechannel.view.fragment.AssetDetailsFragment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** Promo banner and pixels, ratings, buy/rent, the Rented screen and activating a device, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class PaidAndDeviceJobsTest {
    companion object { private lateinit var backend: BackendStub
        @BeforeClass @JvmStatic fun startBackend() { backend = BackendStub.start() } }

    /**
     * Walks the tree in pre-order and lazily, so first() stops at the first match.
     */
    private fun views(v: View): Sequence<View> =
        sequenceOf(v) + if (v is ViewGroup) (0 until v.childCount).asSequence().flatMap { views(v.getChildAt(it)) } else emptySequence()
    /**
     * Reads only TextViews that are shown, trimmed. A null view gives an empty list, so a page not
     * created yet reads as empty.
     */
    private fun texts(v: View?) = v?.let { views(it).filter { t -> t is TextView && t.isShown }.map { t -> (t as TextView).text.toString().trim() }.toList() } ?: emptyList()
    /** Taps the control showing [text]; a label's own click listener does nothing, so the control around it is tapped. */
    private fun tapText(root: View, text: String) = views(root).first { it is TextView && it.isShown && it.text.toString().trim() == text }
        .let { v -> generateSequence(v) { it.parent as? View }.first { it.isClickable && it !is CustomTextViewClass }.performClick() }
    /**
     * Returns the raw body of a GET on the stub, for example stand("/pixel").
     */
    private fun stand(path: String) = URL(backend.url + path).readText()
    private fun MainActivity.page(tag: String) = supportFragmentManager.findFragmentByTag(tag)

    /** Launches the app and follows it to the hub, picking the account's profile on "Choose Profile". */
    private fun main() = AppDriver.follow(AppDriver.launch(), seconds = 40, onScreen = { a ->
        if (a is ChooseProfileActivity) { BackendStub.waitFor { views(a.window.decorView).any { it.javaClass.simpleName == "ProfileComponent" } }
            // Profile tiles are matched by their class's simple name, and the first one in
            // pre-order is tapped.
            views(a.window.decorView).first { it.javaClass.simpleName == "ProfileComponent" }.performClick() }
    }) { it is MainActivity } as MainActivity

    /** Signs in through the app's parsers, a fresh account unless [email] is given; the next launch starts signed in. */
    private fun signIn(email: String? = null, password: String = "secret1"): String {
        // The parsers read their URLs from the config, so the app is started once before they are
        // called.
        main()   // loads the config
        // nanoTime gives a new address on each call, so each test gets an account no earlier test
        // used.
        val user = email ?: "u${System.nanoTime()}@example.com"
        var done = false
        // The callback sets done whatever the outcome, so a failed login only shows up in later
        // checks.
        val login = { LoginParser().loginUser(user, password, "5.1.1", "0", "", "robolectric0001", "phone") { _, _, _ -> done = true } }
        // A new account is registered first, asserting success, and logs in from the registration
        // callback; a given account logs in directly.
        if (email == null) RegistrationParser().registerUser(user, "Tess", "T", password, "true") { ok, _, _ -> assertTrue(ok); login() } else login()
        BackendStub.waitFor { done }
        return user
    }

    /** Opens a title's details page and waits for its details (the play button reads PLAY before they come). */
    private fun details(main: MainActivity, itemId: String): AssetDetailsFragment {
        // The title is read from the stub so the wait below can look for it on the page.
        val title = JSONObject(stand("/api/getItemDetailsJSON?asset=$itemId")).getString("title")
        NavigationSingleton.showTabFragment("__DETAILS_FRAGMENT__", main.supportFragmentManager, Bundle().apply { putString("item_id", itemId) })
        // Both must be shown: the title proves the details arrived, and PLAY or GET proves the
        // button is drawn.
        BackendStub.waitFor { texts(main.page("__DETAILS_FRAGMENT__")?.view).let { t -> title in t && t.any { it in listOf("PLAY", "GET") } } }
        return main.page("__DETAILS_FRAGMENT__") as AssetDetailsFragment
    }

    @Test fun homeSendsTheSponsoredPromosPixelAndItsBannerButtonOpensTheLinkedShelf() {
        // Counts sponsored-page-load entries in the stub's pixel log. The count is taken before
        // the launch, so hits from earlier tests do not count.
        fun hits() = JSONArray(stand("/pixel")).let { a -> (0 until a.length()).count { a.getString(it) == "sponsored-page-load" } }
        val before = hits()
        val main = main()
        BackendStub.waitFor { hits() > before }
        BackendStub.waitFor { texts(main.window.decorView).contains("Browse New Movies") }
        tapText(main.window.decorView, "Browse New Movies")
        // A missing fragment view answers false. The shelf grid must list m2, m1, m3, m4 in
        // exactly that order.
        BackendStub.waitFor { views(main.page("__SHELF_DETAILS_FRAGMENT__")?.view ?: return@waitFor false).filterIsInstance<RecyclerView>()
            .any { (it.adapter as? CustomGridLayoutAdapter)?.modelList?.map { m -> m.itemId } == listOf("m2", "m1", "m3", "m4") } }
    }

    @Test fun aLikedTitleIsShownLikedOnTheNextVisit() {
        val email = signIn()
        val main = main()
        tapText(details(main, "m1").requireView(), "Like")
        // The stub's record for this account must reach score 1 before the app is started again.
        BackendStub.waitFor { JSONObject(stand("/api/getItemDetailsJSON?asset=m1&sub=$email")).getInt("rating_score") == 1 }
        val again = details(main(), "m1")   // the app started again
        // currentRating is private, so it is read by reflection from the new details page.
        assertEquals(1, AssetDetailsFragment::class.java.getDeclaredField("currentRating").apply { isAccessible = true }.get(again))
    }

    @Test fun aRentalTitlesOffersAndOrderAreShownAndPayGrantsNothing() {
        val email = signIn()
        val main = main()
        tapText(details(main, "m5").requireView(), "GET")
        BackendStub.waitFor { texts(main.page("__BUY_RENT_FRAGMENT__")?.view).containsAll(listOf("Placeholder Rental", "$12.99", "Buy in HD")) }
        // The price label's clickable container is tapped to choose that offer.
        tapText(main.page("__BUY_RENT_FRAGMENT__")!!.requireView(), "$12.99")
        BackendStub.waitFor { main.page("__CONFIRM_PAY_FRAGMENT__")?.view?.let { v -> views(v).any { it is TextView && it.text.toString() == "PAY" && it.isEnabled } } == true }
        // Cleared before PAY, so the wait below ends only on this purchase's billing answer.
        AppUtils.isConsumeProduct = false
        tapText(main.page("__CONFIRM_PAY_FRAGMENT__")!!.requireView(), "PAY")
        BackendStub.waitFor { AppUtils.isConsumeProduct }   // Play Billing answered, "unavailable"
        // Nothing may be granted: no completion dialog, no rental on the stub and no ownership of
        // m5 for the account.
        assertFalse(texts(ShadowDialog.getLatestDialog()?.window?.decorView).contains("Purchase complete"))
        assertEquals(0, JSONArray(stand("/api/itemRentListURL?sub=$email")).length())
        assertFalse(JSONObject(stand("/api/getItemDetailsJSON?asset=m5&sub=$email")).getBoolean("is_own"))
    }

    @Test fun theRentedScreenListsTheDataAccountsRentalAndTellsANewUserThereIsNone() {
        // First an existing account that has a rental, then a new account with none; each is
        // signed in before its launch.
        for ((email, password, shown) in listOf(Triple("renter@example.com", "rent-pass", "Placeholder Rental"),
                                              Triple(null, "secret1", "You have not rented anything yet."))) {
            signIn(email, password)
            val main = main()
            // Waits until the rented URL is known before opening the Rented page.
            BackendStub.waitFor { com.daldatro.dovechannel.utils.AppController.getInstance()!!.rentedUrl.isNotEmpty() }
            main.findViewById<View>(R.id.txtRented).performClick()
            // Passes on either the message in the Rented page or a grid whose titles are exactly
            // the expected one.
            BackendStub.waitFor { texts(main.page("__RENT_FRAGMENT__")?.view).contains(shown) ||
                views(main.window.decorView).filterIsInstance<RecyclerView>().any { (it.adapter as? CustomGridLayoutAdapter)?.modelList?.map { m -> m.title } == listOf(shown) } }
        }
    }

    @Test fun aKnownActivationCodeIsAcceptedAndAnUnknownOneRefused() {
        signIn()
        val main = main()
        main.findViewById<View>(R.id.txtActiveDevice).performClick()
        BackendStub.waitFor { main.page("__ACTIVATE_DEVICE_FRAGMENT__")?.isVisible == true }
        // The page is kept for the loop. Its private handleScannedCodes is called by reflection
        // with the code as a one-element list.
        val page = main.page("__ACTIVATE_DEVICE_FRAGMENT__") as ActivateDeviceFragment
        // a refused code leaves the page scanning; an accepted one closes it
        for ((code, answer) in listOf("XX0000" to "Unknown or already used activation code", "TV4821" to "Your device is activated")) {
            // the code as the camera reads it from the TV's screen
            ActivateDeviceFragment::class.java.getDeclaredMethod("handleScannedCodes", List::class.java).apply { isAccessible = true }.invoke(page, listOf(code))
            // Confirms the scanned code in the dialog. The refused code is tried first, since an
            // accepted one closes the page.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.view_confirm).performClick()
            BackendStub.waitFor { ShadowToast.getTextOfLatestToast() == answer }
            // The page stays visible only after the refused code.
            assertEquals(code == "XX0000", page.isVisible)
        }
    }
}
