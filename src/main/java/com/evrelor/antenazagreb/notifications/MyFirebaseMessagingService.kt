/*
 * Turns an incoming push message that carries a news id into a local notification that opens
 * MainActivity with that id when tapped. The id is read from the message data under
 * MyApplication.NEWS_ID, while the title and body come from the message's notification payload. On
 * Android O and later a notification channel is created before posting; older versions post
 * without one. Messages without the id produce no notification.
 */
package com.evrelor.antenazagreb.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.evrelor.antenazagreb.MainActivity
import com.evrelor.antenazagreb.MyApplication
import com.evrelor.antenazagreb.R

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Both are null for a data-only message, in which case the notification is posted without
        // a title or text.
        val title = message.notification?.title
        val body = message.notification?.body
        val newsId = message.data[MyApplication.NEWS_ID]

        newsId?.let {
            // A fixed id, so each new notification replaces the one still showing instead of
            // stacking.
            val notificationId = 1
            // FLAG_IMMUTABLE exists only from API 23, and FLAG_UPDATE_CURRENT makes the reused
            // PendingIntent carry the newest news id.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val builder: NotificationCompat.Builder

            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra(MyApplication.NEWS_ID, it)
            // Request code 0 and the same target mean every message reuses one PendingIntent, so
            // its extras are overwritten.
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, flags)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                val channel_id = "channel_01";
                builder = NotificationCompat.Builder(
                    this,
                    channel_id
                )

                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


                val importance = NotificationManager.IMPORTANCE_DEFAULT;
                val notificationChannel =
                    NotificationChannel(channel_id, "Antena Zagreb notifikacija", importance)
                notificationChannel.enableLights(true)
                notificationChannel.setBypassDnd(true)
                notificationChannel.setShowBadge(false)
                notificationChannel.enableVibration(false)
                notificationChannel.description = "Antena Zagreb notifikacija"
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

                // Calling this on every message is harmless, because re-creating an existing
                // channel id does not reset its settings.
                notificationManager.createNotificationChannel(notificationChannel);

                builder
                    .setSmallIcon(R.drawable.ic_antena_notification)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setChannelId(channel_id)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setContentIntent(pendingIntent);
                val notification = builder.build();
                notificationManager.notify(notificationId, notification);
            } else {
                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // Before O there are no channels, so the builder is created without a channel id.
                builder = NotificationCompat.Builder(this)
                builder.setSmallIcon(R.drawable.ic_antena_notification)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setContentIntent(pendingIntent)
                val notification = builder.build()
                notificationManager.notify(notificationId, notification)
            }
        }
    }
}
