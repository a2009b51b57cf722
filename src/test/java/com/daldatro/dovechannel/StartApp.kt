/*
 * Runs the app from launch until its screen stops changing, then prints and screenshots it. The
 * follow condition tracks the visible texts: each change resets stableSince, and follow stops once
 * they have stayed the same for over 8 seconds, within a 40-second limit. The logcat property
 * sends Robolectric's log to standard output, and the shot.file property chooses where the PNG is
 * written.
 */
package com.daldatro.dovechannel

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the backend stand-in, runs the launcher activity, follows
 * each activity it starts, prints the screen it reaches with its visible texts and writes a PNG
 * screenshot of it. Not a test: surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun run() {
        if (!System.getProperty("logcat").isNullOrEmpty()) org.robolectric.shadows.ShadowLog.stream = System.out
        BackendStub.start()
        var lastTexts = emptyList<String>()
        var stableSince = System.currentTimeMillis()
        val screen = AppDriver.follow(AppDriver.launch(), seconds = 40,
            onScreen = { println("screen: ${it.javaClass.simpleName}") }) {
            val texts = AppDriver.visibleTexts(it)
            // Lists are compared in order, so a reordering also counts as a change and restarts
            // the 8-second window.
            if (texts != lastTexts) { lastTexts = texts; stableSince = System.currentTimeMillis() }
            System.currentTimeMillis() - stableSince > 8000
        }
        // The default path is relative, so it resolves against the working directory of the test
        // run.
        val out = File(System.getProperty("shot.file", "screenshots/start.png"))
        AppDriver.screenshot(screen, out)
        println("reached: ${screen.javaClass.name}")
        println("visible texts: ${AppDriver.visibleTexts(screen)}")
        println("screenshot: ${out.absolutePath}")
    }
}
