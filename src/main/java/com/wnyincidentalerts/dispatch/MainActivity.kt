/*
 * Hosts the Flutter UI and wires up its native side. At engine setup it registers one method
 * channel handler per feature, plus the cookie manager channels. It also routes the notification
 * permission prompt's answer back to the waiting Dart call.
 */
package com.wnyincidentalerts.dispatch

import android.content.pm.PackageManager
import app.bridge.MethodChannelHandler
import app.sync.setUpCookieManagerChannels
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import webview.CookieManagerApi

class MainActivity : FlutterActivity() {

    // The notification permission call waiting for the prompt's answer.
    var notificationPermissionResult: MethodChannel.Result? = null
    val notificationPermissionRequestCode = 1001

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        // The handler's selector is the channel's index here.
        listOf("notifications", "device", "scanner", "maintenance", "acquisition").forEachIndexed { selector, name ->
            MethodChannel(messenger, "com.wnyincidentalerts.dispatch/$name")
                .setMethodCallHandler(MethodChannelHandler(this, selector))
        }
        setUpCookieManagerChannels(messenger, CookieManagerApi())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == notificationPermissionRequestCode) {
            // indexOf gives -1 when the answer lacks that permission, as with the empty arrays of
            // an interrupted prompt; that case reports false instead of indexing.
            val index = permissions.indexOf("android.permission.POST_NOTIFICATIONS")
            notificationPermissionResult?.success(index >= 0 && grantResults[index] == PackageManager.PERMISSION_GRANTED)
            // Cleared after answering, since a Result takes one reply and a later prompt answer
            // must not reach it.
            notificationPermissionResult = null
        }
    }
}
