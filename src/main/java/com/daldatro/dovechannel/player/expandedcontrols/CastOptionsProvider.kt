/*
 * Configures the Cast framework. getCastOptions builds a media notification with four actions, and
 * both the notification's tap target and the expanded controller screen are set to
 * ExpandedControlsActivity. It also sets launch options with credentials and Android-receiver
 * compatibility. These are combined with the receiver application ID into one CastOptions object.
 * No extra session providers are registered.
 */
package com.daldatro.dovechannel.player.expandedcontrols

import android.content.Context

import com.google.android.gms.cast.CredentialsData
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {
    /**
     * Receiver application ID passed to setReceiverApplicationId when the options are built.
     */
    private val LIVE_CAST_APPLICATION_ID = "YOUR_CAST_APPLICATION_ID"

    /**
     * Returning null registers no session providers beyond the Cast framework's own.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }

    override fun getCastOptions(context: Context): CastOptions {
        // Order matters: compatActionIndices points into this list by position, so reordering
        // these adds changes which buttons show in the compact notification.
        val notificationActions: MutableList<String> = ArrayList()
        notificationActions.add(MediaIntentReceiver.ACTION_REWIND)
        notificationActions.add(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK)
        notificationActions.add(MediaIntentReceiver.ACTION_FORWARD)
        notificationActions.add(MediaIntentReceiver.ACTION_STOP_CASTING)
        // Actions shown in the compact notification view: toggle playback and stop casting
        val compatActionIndices = intArrayOf(1, 3)
        val notificationOptions: NotificationOptions = NotificationOptions.Builder()
            .setActions(notificationActions, compatActionIndices)
            .setTargetActivityClassName(ExpandedControlsActivity::class.java.name)
            .build()
        val mediaOptions: CastMediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(ExpandedControlsActivity::class.java.name)
            .build()
        // The credentials JSON string is sent to the receiver with each launch.
        val credentialsData = CredentialsData.Builder().setCredentials("{\"userId\": \"abc\"}").build()
        // Android-receiver compatibility lets the session launch on Android TV receivers as well
        // as web receivers.
        val launchOptions = LaunchOptions.Builder()
            .setAndroidReceiverCompatible(true)
            .setCredentialsData(credentialsData)
            .build()
        return CastOptions.Builder()
            .setLaunchOptions(launchOptions)
            .setReceiverApplicationId(LIVE_CAST_APPLICATION_ID)
            .setCastMediaOptions(mediaOptions)
            .build()
    }
}
