/*
 * Turns each FCM message that has a data payload into a local high-priority notification on the
 * "celse" channel, which opens NotificationDetailActivity with the data's mesajId. A message whose
 * data map is empty shows nothing here, and onNewToken does nothing with refreshed tokens.
 */
package com.garridex.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.garridex.R
import com.garridex.activities.NotificationDetailActivity
import com.garridex.extensions.NotificationMessageId
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
            if(remoteMessage.data.isNotEmpty()){
                val dataPayload = remoteMessage.data
                // A data-only message has no notification block; its title and body stay empty.
                val notificationPayload = remoteMessage.notification
                val messageTitle = notificationPayload?.title
                val messageBody = notificationPayload?.body
                // If mesajId is absent, this is null and is put as a null extra, and the
                // Parcelable extra is skipped.
                val notificationMessageIdForLocalNotification = dataPayload["mesajId"]
                val notificationBuilder: NotificationCompat.Builder =
                    NotificationCompat.Builder(this, "celse")
                notificationBuilder.setSmallIcon(R.drawable.celsesharedlogo)
                notificationBuilder.setContentTitle(messageTitle)
                notificationBuilder.setContentText(messageBody)
                notificationBuilder.setAutoCancel(true)
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
                val resultIntent = Intent(
                    this,
                    NotificationDetailActivity::class.java
                )
                resultIntent.putExtra("message_id", notificationMessageIdForLocalNotification)
                if (notificationMessageIdForLocalNotification != null) {
                    resultIntent.putExtra(
                        "notification",
                        NotificationMessageId(notificationMessageIdForLocalNotification)
                    )
                }
                // With request code 0 and FLAG_UPDATE_CURRENT, each new message replaces the
                // extras of the one shared PendingIntent. FLAG_IMMUTABLE is required for pending
                // intents when targeting Android 12 and later.
                val resultPendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    resultIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                notificationBuilder.setFullScreenIntent(resultPendingIntent, true)

                val mNotificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager// Since android Oreo notification channel is needed.

                // Creating a channel that already exists on each message only updates its name and
                // description, and the importance set at first creation stays.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(
                        "celse",
                        "Celse Bildirim Kanalı",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    channel.description = "Celse Bildirimleri"
                    mNotificationManager.createNotificationChannel(channel)
                }
                val notification: Notification = notificationBuilder.build()
                // With the fixed id 0, each new notification replaces the previous one instead of
                // stacking.
                mNotificationManager.notify(0, notification)
            }

    }

    override fun onNewToken(token: String) {

    }
}
