/*
 * Checks the start path against BackendStub. The class starts one backend before all tests. The
 * first test reads /dms to find homeNavigationURL, collects the names of that page's leaf shelves,
 * and waits for MainActivity to show them all. The second test spawns separate backend processes
 * that announce version 9.0 and checks that the splash screen offers an update.
 */
package com.daldatro.dovechannel

import com.daldatro.dovechannel.view.activity.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

/** The start job: launcher -> config -> a guest reaches MainActivity, whose home tab shows the served shelves. */
@RunWith(RobolectricTestRunner::class)
class StartJobTest {

    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic fun startBackend() { backend = BackendStub.start() }
    }

    @Test
    fun guestStartEndsOnTheHomeTabWithTheStandInsShelves() {
        // the leaf shelves the stand-in's home navigation names
        val dms = JSONObject(URL("${backend.url}/dms").readText()).getJSONArray("result")
        val homeUrl = (0 until dms.length()).map { dms.getJSONObject(it) }
            .first { it.getString("name") == "homeNavigationURL" }.getString("value")
        val shelves = JSONObject(URL(homeUrl).readText()).getJSONArray("subCategories")
        // Only JTV_LEAF entries are expected to appear as labels on the home tab.
        val leafNames = (0 until shelves.length()).map { shelves.getJSONObject(it) }
            .filter { it.getString("type") == "JTV_LEAF" }.map { it.getString("name") }

        val screen = AppDriver.follow(AppDriver.launch(), seconds = 40) {
            it is MainActivity && AppDriver.visibleTexts(it).containsAll(leafNames)
        }
        // The reached screen's class name is the failure message.
        assertTrue(screen.javaClass.name, screen is MainActivity)
        val texts = AppDriver.visibleTexts(screen)
        assertTrue("$leafNames not all in $texts", texts.containsAll(leafNames))
    }

    @Test
    fun aNewerVersionOnTheStandInOffersTheUpdateAndAHigherMinimumForcesIt() {
        // the app is 5.1.1; each stand-in starts with its own latest or minimum version
        for ((option, message) in listOf("--latest-version" to "new features.", "--min-version" to "new features!!!")) {
            // Each option starts its own backend process with version 9.0 and returns the process
            // and its URL.
            val (process, url) = BackendStub.spawn(option, "9.0")
            try {
                val splash = AppDriver.launch(backend = url)
                // The two cases are told apart by the message ending, "new features." for the
                // latest version and "new features!!!" for the minimum.
                BackendStub.waitFor { AppDriver.visibleTexts(splash).any { it.endsWith(message) } }
                assertTrue(AppDriver.visibleTexts(splash).contains("Update Available"))
            } finally { process.destroy(); AppDriver.likeADevice() }
        }
    }
}
