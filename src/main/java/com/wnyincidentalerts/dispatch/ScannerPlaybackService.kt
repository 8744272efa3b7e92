/*
 * Runs as a started service whose only job is a foreground notification. The start action builds
 * that notification from the title and body extras and promotes the service. The stop action
 * removes the notification and ends the service. Missing extras leave the title or text null.
 */
package com.wnyincidentalerts.dispatch

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.ServiceCompat

// Holds the scanner in the foreground while it plays; the start and stop actions come from the
// scanner channel. The intent carries no audio.
class ScannerPlaybackService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "com.wnyincidentalerts.dispatch.action.START_SCANNER_SERVICE" -> {
                // Notification channels exist only from API 26, where a builder must name one;
                // creating the same id again adds no second channel.
                val builder = if (Build.VERSION.SDK_INT >= 26) {
                    getSystemService(NotificationManager::class.java).createNotificationChannel(
                        NotificationChannel("scanner_playback", "Scanner", NotificationManager.IMPORTANCE_LOW)
                    )
                    Notification.Builder(this, "scanner_playback")
                } else {
                    Notification.Builder(this)
                }
                val notification = builder
                    .setContentTitle(intent.getStringExtra("title"))
                    .setContentText(intent.getStringExtra("body"))
                    .setSmallIcon(android.R.drawable.ic_media_play)
                    .build()
                // Id 1 is the one notification this service posts, replaced on each start;
                // ServiceCompat drops the media-playback type on platform versions without service
                // types.
                ServiceCompat.startForeground(this, 1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
            }
            "com.wnyincidentalerts.dispatch.action.STOP_SCANNER_SERVICE" -> {
                ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        }
        // A killed service is not restarted with a null intent; a null intent or an unknown action
        // skips both branches and does nothing.
        return START_NOT_STICKY
    }
}
