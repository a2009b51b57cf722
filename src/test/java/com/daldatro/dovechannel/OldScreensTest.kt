package com.daldatro.dovechannel

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.daldatro.works.abox.beans.AppStyle
import com.daldatro.works.abox.ui.player.VideoPlayerActivity
import com.daldatro.works.abox.ui.player.VideoPlayerScreen
import com.daldatro.analytics.HandlerMessage
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Each screen of the older Java app, started by an explicit intent under its own application class,
 * gets past its layout and view look-ups.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class OldScreensTest {

    @Test
    fun eachOldScreenStartsWithItsLayout() {
        // the app style the style parser hands the application
        MainApplication.getAsyncTaskHandler()
            .obtainMessage(HandlerMessage.APP_STYLE_XML_SUCCESS.getMessageId(), AppStyle(HashMap()))
            .sendToTarget()
        shadowOf(Looper.getMainLooper()).idle()

        val screens = listOf(
            MainActivity::class.java, AboutAppActivity::class.java, EditProfileActivity::class.java,
            LoginActivity::class.java, ProfileManagementActivity::class.java, SignUpActivity::class.java,
            UpsellMessagingActivity::class.java, VideoPlayerActivity::class.java, VideoPlayerScreen::class.java,
        )
        for (screen in screens) {
            val intent = Intent(ApplicationProvider.getApplicationContext(), screen)
                .putExtra("media_url", "file:///none.m3u8")
            val activity: Activity = Robolectric.buildActivity(screen, intent).setup().get()
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            assertTrue(screen.simpleName, content.childCount > 0)
        }
    }
}
