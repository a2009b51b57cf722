/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification that opens
 * SplashActivity when tapped. onMessageReceived fills the shared title, message and intent fields,
 * and notifyUser then reads them to build the PendingIntent and the notification. Title and body
 * come only from the notification payload; a message with a data payload leaves those fields as
 * they were.
 */
package com.daldatro.dovechannel.fcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.daldatro.dovechannel.R
import android.app.NotificationChannel
import com.daldatro.dovechannel.view.activity.SplashActivity

class ApplicationFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Held on the service instance, so a value persists between messages until it is overwritten.
     */
    private var title: String? = ""
    private var message: String? = ""
    var intent: Intent? = null

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // CLEAR_TOP removes activities above an existing SplashActivity in the task so that
        // instance comes to the front.
        intent = Intent(applicationContext, SplashActivity::class.java)
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val dataMap = HashMap<String,String>()

        if (remoteMessage.data.isNotEmpty()) {
            for (key in remoteMessage.data.keys) {
            }

        } else {
            title = remoteMessage.notification!!.title
            message = remoteMessage.notification!!.body
        }
        // Calling toString on a null title or body yields the text "null".
        notifyUser(title.toString(), message.toString())
    }

    override fun onNewToken(token: String) {

    }

    /**
     * Display the notification
     *
     * @param title: For the heading of the notification
     * @param body:  For the text of the notification
     */

    private fun notifyUser(title: String, body: String) {
        // Android 12 and later require a PendingIntent to declare its mutability, so FLAG_MUTABLE
        // is used there; older versions use FLAG_UPDATE_CURRENT.
        val intentFlag: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            @Suppress("INLINE_FROM_HIGHER_PLATFORM")
            PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        val pendingIntent = PendingIntent.getActivity(this, 0, intent,intentFlag)

        val channelId = getString(R.string.default_notification_channel_id)
        val channelName = (getString(R.string.app_name))
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)//Set the intent that will fire when the user taps the notification

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second channel, so this
            // can run on every message.
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }
        // Notification id 0 is reused, so each new message replaces the previous notification
        // instead of adding another.
        notificationManager.notify(0, notificationBuilder.build())
    }
}
