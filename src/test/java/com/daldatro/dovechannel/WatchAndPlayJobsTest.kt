/*
 * Robolectric tests that drive the app from its home tab against one BackendStub shared by the
 * whole class, then check both the screens and the stub's own state. A set of helpers does the
 * work: they walk view trees, tap tiles and labels, open the quick-info AssetBottomSheet, and read
 * the stub back over HTTP (stand) or through BackendStub.log. Each test begins with home(). Tests
 * that need an account call signIn() first, which itself runs home() so the config is loaded
 * before the parsers run. Playback tests move the main looper's clock forward with play() while
 * real background work goes on.
 */
package com.daldatro.dovechannel

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.daldatro.dovechannel.adapter.CustomGridLayoutAdapter
import com.daldatro.dovechannel.adapter.EpisodeListAdapter
import com.daldatro.dovechannel.adapter.LiveEPGChannelListAdapter
import com.daldatro.dovechannel.adapter.StripViewShelfListAdapter
import com.daldatro.dovechannel.parser.LoginParser
import com.daldatro.dovechannel.parser.RegistrationParser
import com.daldatro.dovechannel.player.PlayerActivity
import com.daldatro.dovechannel.player.playerComponent.CustomPlayerComponent
import com.daldatro.dovechannel.player.playerComponent.PlayerControllerComponent
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import java.time.Duration
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AssetBottomSheet
import com.daldatro.dovechannel.view.activity.ChooseProfileActivity
import com.daldatro.dovechannel.view.activity.MainActivity
import com.daldatro.dovechannel.view.activity.SubscriptionActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** Watchlist, live TV, the play gate and subscribing, driven from the home tab. */
@RunWith(RobolectricTestRunner::class)
class WatchAndPlayJobsTest {
    companion object { private lateinit var backend: BackendStub
        @BeforeClass @JvmStatic fun startBackend() { backend = BackendStub.start() } }

    /**
     * Yields a lazy depth-first preorder walk: the view itself, then each child's whole subtree in
     * index order. For example, a ViewGroup holding two TextViews yields three views.
     */
    private fun views(v: View): Sequence<View> =
        sequenceOf(v) + if (v is ViewGroup) (0 until v.childCount).asSequence().flatMap { views(v.getChildAt(it)) } else emptySequence()
    /**
     * Matches the first TextView whose trimmed text equals the label, then climbs through its
     * parents (starting with itself) to the first clickable view and clicks that. Throws
     * NoSuchElementException if either search fails.
     */
    private fun tapText(root: View, text: String) = views(root).first { it is TextView && it.text.toString().trim() == text }
        .let { v -> generateSequence(v) { it.parent as? View }.first { it.isClickable }.performClick() }
    /**
     * Matched by its simple class name string rather than by type.
     */
    private fun profile(a: Activity) = views(a.window.decorView).firstOrNull { it.javaClass.simpleName == "ProfileComponent" }
    /**
     * Looks in every RecyclerView backed by StripViewShelfListAdapter. It returns the row only
     * while its holder is bound, because findViewHolderForAdapterPosition gives null for positions
     * that are not laid out, so null can mean "not loaded yet".
     */
    private fun shelfTile(a: Activity, itemId: String): View? = views(a.window.decorView).filterIsInstance<RecyclerView>()
        .mapNotNull { rv -> (rv.adapter as? StripViewShelfListAdapter)?.modelList?.indexOfFirst { it.itemId == itemId }
            ?.takeIf { it >= 0 }?.let { rv.findViewHolderForAdapterPosition(it)?.itemView } }.firstOrNull()
    /**
     * Blocking GET against the stub that returns the body as text, so tests assert what the server
     * recorded rather than what the UI shows.
     */
    private fun stand(path: String) = URL(backend.url + path).readText()
    /**
     * Reads the latest dialog only while it is still showing and returns an empty list otherwise,
     * so a waitFor on it keeps polling until the dialog appears.
     */
    private fun dialogTexts() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        ?.let { d -> views(d).filterIsInstance<TextView>().map { it.text.toString() }.toList() } ?: emptyList()

    /** Launches the app and follows it to the home tab, picking the account's profile on "Choose Profile". */
    private fun home(): Activity = AppDriver.follow(AppDriver.launch(), seconds = 40, onScreen = { a ->
        if (a is ChooseProfileActivity) { BackendStub.waitFor { profile(a) != null }; profile(a)!!.performClick() }
    }) { it is MainActivity && shelfTile(it, "m1") != null }

    /** Taps a title's tile on the home tab: the phone quick-info sheet opens. */
    private fun openSheet(a: Activity, itemId: String): AssetBottomSheet {
        BackendStub.waitFor { shelfTile(a, itemId) != null }   // its shelf may still be loading
        shelfTile(a, itemId)!!.performClick()
        // Runs pending main-thread work so the sheet's fragment transaction is committed before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // Searches the top-level fragments plus one level of child fragments. single() fails if no
        // sheet, or more than one, is found.
        return (a as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<AssetBottomSheet>().single()
    }

    /** A fresh account registered and signed in through the app's parsers; the next launch starts signed in. */
    private fun signIn(): String {
        home()   // loads the config
        // nanoTime makes each call's address unique, so repeated registrations against the shared
        // stub do not collide.
        val email = "u${System.nanoTime()}@example.com"
        var done = false
        // Login is chained inside the registration callback so it only starts after registration
        // succeeds. done is set whatever the login result is.
        RegistrationParser().registerUser(email, "Tess", "T", "secret1", "true") { ok, _, _ -> assertTrue(ok)
            LoginParser().loginUser(email, "secret1", "5.1.1", "0", "", "robolectric0001", "phone") { _, _, _ -> done = true } }
        BackendStub.waitFor { done }
        return email
    }

    @Test fun aTitleAddedFromTheSheetIsListedOnTheWatchlistScreen() {
        val email = signIn()
        val main = home()
        val sheet = openSheet(main, "m1")
        sheet.dialog!!.findViewById<View>(R.id.add_to_watchList).performClick()
        // The label switching to "My List" signals that the add request has completed.
        BackendStub.waitFor { sheet.dialog!!.findViewById<TextView>(R.id.tv_watchlist).text.toString() == "My List" }
        // Reduces the stub's watchlist entries to their ids and compares them as a JSON string, so
        // the watchlist must hold exactly m1 and nothing else.
        assertEquals("[\"m1\"]", JSONArray(stand("/watchlist?sub=$email")).let { a -> JSONArray((0 until a.length()).map { a.getJSONObject(it).getString("id") }).toString() })
        // The drawer entry is tapped only after the watchlist URL is known to AppController.
        BackendStub.waitFor { AppController.getInstance()!!.watchListUrl.isNotEmpty() }
        main.findViewById<View>(R.id.txtWatchlist).performClick()   // drawer entry
        BackendStub.waitFor { views(main.window.decorView).filterIsInstance<RecyclerView>().any { rv ->
            rv.isShown && (rv.adapter as? CustomGridLayoutAdapter)?.modelList?.map { it.title } == listOf("Placeholder Movie One") } }
    }

    @Test fun theQuickInfoSheetIsShownAgainAfterTheScreenTurns() {
        val main = home()
        openSheet(main, "m1")
        // recreate() simulates a configuration change and returns the new activity instance, which
        // must restore the sheet by itself.
        val turned = AppDriver.controllers[main]!!.recreate().get() as FragmentActivity
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(turned.supportFragmentManager.fragments.any { it is AssetBottomSheet })
    }

    @Test fun theLiveTvTabShowsTheStandInsChannels() {
        val main = home()
        main.findViewById<View>(R.id.navigation_livetv).performClick()
        BackendStub.waitFor { AppDriver.visibleTexts(main).let { t -> t.any { "Placeholder Channel One" in it } && t.any { "Placeholder Channel Two" in it } } }
    }

    @Test fun aGuestPlayingAPaidTitleIsOfferedThePlansAndNothingPlays() {
        val main = home()
        openSheet(main, "m3").dialog!!.findViewById<View>(R.id.img_play_icon).performClick()
        BackendStub.waitFor { "You have to subscribe to watch." in dialogTexts() }
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "See plans")
        // nextStartedActivity takes the intent the gate launched, so the plans screen was
        // requested.
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
    }

    /** Runs the app [seconds] of its clock (the player's clock too) while real work goes on. */
    private fun play(seconds: Double, until: () -> Boolean = { false }) {
        // Each step sleeps 10 ms of real time and advances the looper by 50 ms, giving 20 steps
        // per app second. For example, seconds = 3.0 makes 60 steps, 3000 ms of looper time and
        // about 600 ms of real sleep. until is checked before each step and ends the loop early.
        repeat((seconds * 20).toInt()) { if (until()) return; Thread.sleep(10); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }
    /**
     * Takes the first PlayerView that has a player attached.
     */
    private fun exo(a: Activity) = views(a.window.decorView).filterIsInstance<PlayerView>().first { it.player != null }.player!!

    @Test fun aFreeTitlePlaysTheStandInsStreamListsItsTracksSavesItsPositionAndReports() {
        val email = signIn()
        val main = home()
        // Counts every log line that hits either report endpoint.
        fun reports() = BackendStub.log.count { "/api/viewReportURL" in it || "/api/qoeReportURL" in it }
        val before = reports()
        openSheet(main, "m1").dialog!!.findViewById<View>(R.id.img_play_icon).performClick()
        val player = AppDriver.follow(main) { it is PlayerActivity }
        assertEquals(backend.url + "/hls/m1/master.m3u8", exo(player).currentMediaItem!!.localConfiguration!!.uri.toString())
        play(20.0) { player.findViewById<View>(R.id.progressBar).visibility == View.GONE }   // ready
        play(3.0)
        // the settings overlay lists the stream's audio languages and its subtitle
        val controller = views(player.window.decorView).first { it is PlayerControllerComponent }
        (PlayerControllerComponent::class.java.getDeclaredField("settingImageView").apply { isAccessible = true }.get(controller) as View).performClick()
        // The popup's content has had no layout pass, so it is measured and laid out at 1280x720
        // before its texts are read.
        val overlay = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.apply { measure(0, 0); layout(0, 0, 1280, 720) }
        val texts = views(overlay).filterIsInstance<TextView>().map { it.text.toString() }.toList()
        assertTrue(texts.toString(), texts.containsAll(listOf("English", "Spanish", "English (English)")))
        (player as PlayerActivity).onBackPressedDispatcher.onBackPressed()   // leaving saves the position
        BackendStub.waitFor { JSONArray(stand("/shelf/continue-watching?sub=$email")).length() == 1 }
        // The position must cover at least the 3000 ms of clock run by play(3.0) after the player
        // became ready.
        assertTrue(JSONArray(stand("/shelf/continue-watching?sub=$email")).getJSONObject(0).getInt("pause_time") >= 3000)
        BackendStub.waitFor { BackendStub.log.any { "/api/viewReportURL" in it } && BackendStub.log.any { "/api/qoeReportURL" in it } && reports() > before }
        assertTrue(BackendStub.log.contains("report START $email"))   // sent while the player is built
        // an episode, from its series' details page, stops as cleanly
        openSheet(main, "s1").dialog!!.findViewById<View>(R.id.more_info).performClick()
        BackendStub.waitFor { "2. Episode Two" in AppDriver.visibleTexts(main) }
        views(main.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is EpisodeListAdapter }
            .findViewHolderForAdapterPosition(1)!!.itemView.let { row -> views(row).drop(1).first { it.isClickable } }.performClick()   // its picture
        val episode = AppDriver.follow(main) { it is PlayerActivity }
        assertEquals(backend.url + "/hls/s1e2/master.m3u8", exo(episode).currentMediaItem!!.localConfiguration!!.uri.toString())
        play(5.0)
        (episode as PlayerActivity).onBackPressedDispatcher.onBackPressed()
        // A second continue-watching entry shows the episode's position was saved too.
        BackendStub.waitFor { JSONArray(stand("/shelf/continue-watching?sub=$email")).length() == 2 }
    }

    @Test fun theFirstLiveChannelPlaysItsStandInStream() {
        val main = home()
        main.findViewById<View>(R.id.navigation_livetv).performClick()
        BackendStub.waitFor { views(main.window.decorView).any { it is PlayerView && it.player?.currentMediaItem != null } }
        assertEquals(backend.url + "/hls/ch1/master.m3u8", exo(main).currentMediaItem!!.localConfiguration!!.uri.toString())
        val channels = views(main.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is LiveEPGChannelListAdapter }
        // If no media item is set, toString() on a null uri gives "null", which never equals a
        // channel URL, so such views do not count as playing.
        fun playing(ch: String) = views(main.window.decorView).any { it is PlayerView && it.isShown && it.player?.currentMediaItem?.localConfiguration?.uri.toString() == "${backend.url}/hls/$ch/master.m3u8" }
        channels.findViewHolderForAdapterPosition(1)!!.itemView.performClick()   // a guest switches to the second channel
        BackendStub.waitFor { playing("ch2") }
        channels.findViewHolderForAdapterPosition(0)!!.itemView.performClick()   // and back
        BackendStub.waitFor { playing("ch1") }
        // Switching channels back and forth must reuse a single player component.
        assertEquals(1, views(main.window.decorView).count { it is CustomPlayerComponent })   // the video area's player
        val live = exo(main) as ExoPlayer
        main.findViewById<View>(R.id.navigation_home).performClick()   // the hidden tab's player is only paused
        openSheet(main, "m1").dialog!!.findViewById<View>(R.id.img_play_icon).performClick()
        val title = AppDriver.follow(main) { it is PlayerActivity }
        assertTrue(title is PlayerActivity)
        assertTrue(live.isReleased)   // the title's player takes over: the paused one is freed
        (title as PlayerActivity).onBackPressedDispatcher.onBackPressed()
        // Moves the title activity through pause, stop and destroy so main becomes the foreground
        // screen again.
        AppDriver.controllers[title]!!.pause().stop().destroy()
        main.findViewById<View>(R.id.navigation_livetv).performClick()   // back on Live TV its channel plays again
        // The channel's player must be unreleased and set to play, not merely attached.
        BackendStub.waitFor { playing("ch1") && views(main.window.decorView).any { it is PlayerView && it.isShown && (it.player as ExoPlayer).let { p -> !p.isReleased && p.playWhenReady } } }
    }

    @Test fun leavingASeriesTrailerClosesThePlayer() {
        val main = home()
        openSheet(main, "s1").dialog!!.findViewById<View>(R.id.more_info).performClick()
        BackendStub.waitFor { "TRAILER" in AppDriver.visibleTexts(main) }
        tapText(main.window.decorView, "TRAILER")
        val trailer = AppDriver.follow(main) { it is PlayerActivity }
        assertEquals(backend.url + "/hls/s1.trailer/master.m3u8", exo(trailer).currentMediaItem!!.localConfiguration!!.uri.toString())
        (trailer as PlayerActivity).onBackPressedDispatcher.onBackPressed()
        // isFinishing is already true right after the back press.
        assertTrue(trailer.isFinishing)
    }

    @Test fun subscribingWithoutPlayBillingGrantsNothing() {
        val email = signIn()
        val main = home()
        main.findViewById<View>(R.id.navigation_profile).performClick()
        BackendStub.waitFor { AppDriver.visibleTexts(main).contains("Subscription") }
        tapText(main.window.decorView, "Subscription")
        val subs = AppDriver.follow(main) { it is SubscriptionActivity }
        assertTrue(subs.javaClass.name, subs is SubscriptionActivity)
        subs.findViewById<View>(R.id.btnSubscribe).performClick()
        val until = System.currentTimeMillis() + 3000   // Play Billing answers "unavailable" meanwhile
        // Polls until 3000 ms of real time have passed, giving the billing flow time to answer.
        BackendStub.waitFor { System.currentTimeMillis() > until }
        assertTrue(AppDriver.visibleTexts(subs).none { it == "You are a Paid Member" })
        // The stub still reports the account as registered, so no paid status was granted.
        assertEquals("registered", JSONObject(stand("/api/authenticationURL?sub=$email")).getJSONObject("user").getString("status"))
        // No activity was started from the subscription screen.
        assertEquals(null, shadowOf(subs).nextStartedActivity)
    }
}
