/*
 * Robolectric tests of the older screens, run under MainApplication. Instead of the screens
 * loading style and navigation data themselves, load posts that data as messages to the
 * application's async-task handler and idles the main looper so they are handled before a screen
 * starts. One test checks the main screen's category fragments and an unpaid subscription. Another
 * checks that each listed screen inflates some content, and a third that a player closed before
 * its subtitles are fetched shows no caption.
 */
package com.daldatro.dovechannel

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import android.util.JsonReader
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import androidx.test.core.app.ApplicationProvider
import com.daldatro.mediaxep.abox.userlogin.UserIntractionSharedpreferences
import com.daldatro.works.abox.beans.AppStyle
import com.daldatro.works.abox.beans.Category
import com.daldatro.works.abox.beans.mediarss.MediaItem
import com.daldatro.works.abox.ui.fragment.BaseFragment
import com.daldatro.works.abox.ui.fragment.GridFragment
import com.daldatro.works.abox.ui.fragment.HListFragment
import com.daldatro.works.abox.ui.player.VideoPlayerActivity
import com.daldatro.works.abox.ui.player.VideoPlayerScreen
import com.daldatro.analytics.HandlerMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.util.concurrent.PausedExecutorService
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.io.File
import java.io.StringReader
import java.time.Duration

/**
 * Each screen of the older Java app, started by an explicit intent under its own application class,
 * gets past its layout and view look-ups.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class OldScreensTest {

    /**
     * Sends result under the message's id to the application's handler, then idles the main looper
     * so the message is handled before the call returns.
     */
    private fun load(what: HandlerMessage, result: Any) {
        MainApplication.getAsyncTaskHandler().obtainMessage(what.getMessageId(), result).sendToTarget()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun mainScreenShowsTheRootPageAndOpensACategorysPage() {
        // Loaded first in every test, with no style entries.
        load(HandlerMessage.APP_STYLE_XML_SUCCESS, AppStyle(HashMap()))
        // the navigation tree as CategoriesJsonParser reads it: each render style registers with the application
        val style = { id: Int, name: String -> """{"id":$id,"appRenderClass":{"name":"$name"},"paramValueXml":"<parameters/>"}""" }
        // Home renders with Grid and its Movies child with HList, while Drama has no render style.
        val json = """{"id":1,"name":"Home","type":"JTV_HOME","renderStyle":${style(7, "Grid")},
            "subCategories":[{"id":2,"name":"Movies","type":"JTV_MOVIES","renderStyle":${style(8, "HList")},"subCategories":[{"id":3,"name":"Drama","type":"JTV_DRAMA"}]}]}"""
        val root = Category(JsonReader(StringReader(json)))
        // Delivered before MainActivity is built, so its first page is the root.
        load(HandlerMessage.NAVIGATION_JSON_SUCCESS, root)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Looked up on each call, because opening a category replaces the fragment in the
        // container.
        val page = { main.supportFragmentManager.findFragmentById(R.id.category_container) as BaseFragment }
        // The root must be shown by a GridFragment holding that same category, with its view
        // created.
        assertTrue(page() is GridFragment && page().category == root && page().view != null)

        // Opens the first subcategory; its HList style makes the page an HListFragment.
        MainActivity.openCategoryDetailsPage(root.subCategories[0], true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page() is HListFragment && page().category.name == "Movies" && page().view != null)

        // the billing stand-in buys nothing: no token is submitted and the subscription stays unpaid
        main.getUserSubcribePlan(main, "com.daldatro.cdigm.dovechannel.sub.monthly")
        shadowOf(Looper.getMainLooper()).idle()
        // No token, a success flag holding the string false, and the plan NO_PLAN together show
        // that nothing was bought.
        val subscription = UserIntractionSharedpreferences.getInstance().getSubTokenInfo(main)
        assertNull(subscription["sub_token"])
        assertEquals("false", subscription["is_success"])
        assertEquals("NO_PLAN", UserIntractionSharedpreferences.getInstance().planStatus)
    }

    @Test
    fun eachOldScreenStartsWithItsLayout() {
        load(HandlerMessage.APP_STYLE_XML_SUCCESS, AppStyle(HashMap()))

        val screens = listOf(
            AboutAppActivity::class.java, EditProfileActivity::class.java,
            LoginActivity::class.java, ProfileManagementActivity::class.java, SignUpActivity::class.java,
            UpsellMessagingActivity::class.java, VideoPlayerActivity::class.java, VideoPlayerScreen::class.java,
        )
        for (screen in screens) {
            // Every screen gets the same media URL extra, a file URL that points nowhere.
            val intent = Intent(ApplicationProvider.getApplicationContext(), screen)
                .putExtra("media_url", "file:///none.m3u8")
            // setup runs create, start and resume; a crash in any of them fails the test.
            val activity: Activity = Robolectric.buildActivity(screen, intent).setup().get()
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            // A child under android.R.id.content shows the screen set its layout.
            assertTrue(screen.simpleName, content.childCount > 0)
        }
    }

    @Test
    fun leavingThePlayerBeforeItsSubtitlesArriveLeavesNoCaptionsRunning() {
        load(HandlerMessage.APP_STYLE_XML_SUCCESS, AppStyle(HashMap()))
        // One caption from 0 to 10 s, written to a file so the task can read it through a file
        // URL.
        val srt = File(ApplicationProvider.getApplicationContext<Application>().cacheDir, "given.srt")
        srt.writeText("1\n00:00:00,000 --> 00:00:10,000\nHello\n\n")
        // AsyncTasks are queued on this executor and run only on runAll, so the download can be
        // held until after the user leaves.
        val downloads = PausedExecutorService()
        ShadowPausedAsyncTask.overrideExecutor(downloads)
        MainApplication.setSelectedMediaItemPlay(MediaItem())
        val intent = Intent(ApplicationProvider.getApplicationContext(), VideoPlayerScreen::class.java)
            .putExtra("media_url", "file:///movie.mp4").putExtra("subtitle_url", srt.toURI().toString())
        val screen = Robolectric.buildActivity(VideoPlayerScreen::class.java, intent).setup().get()
        // the video is ready: the player screen starts fetching its subtitles, and the user leaves at once
        val video = screen.findViewById<VideoView>(R.id.VideoView01)
        // Hands a fresh MediaPlayer to the video's prepared listener, which starts the subtitle
        // task.
        shadowOf(video).onPreparedListener.onPrepared(MediaPlayer())
        screen.finish()
        // The download and parse now finish after the screen is finished.
        downloads.runAll()
        // A second of looper time covers about ten 100 ms caption updates, had any been posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // An empty text means no caption was ever shown.
        assertEquals("", screen.findViewById<TextView>(R.id.sub_text).text.toString())
    }
}
