// Stand-in for an obfuscated Flutter engine helper class (the engine is the host, served by no
// registry): the NotificationChannel calls that createRingtoneNotificationChannels makes.
package io.flutter.plugin.editing

import android.app.NotificationChannel
import android.app.NotificationManager

object j_2 {

    fun e(id: String, name: CharSequence) = NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)

    fun d(importance: Int, id: String, name: CharSequence) = NotificationChannel(id, name, importance)

    fun B(channel: NotificationChannel) = channel.enableLights(true)

    fun C(channel: NotificationChannel) = channel.enableVibration(true)

    fun D(channel: NotificationChannel) = channel.setShowBadge(true)
}
