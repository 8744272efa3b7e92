/*
 * Routes method calls from Flutter to native Android actions on the activity, with the
 * constructor's selector choosing which group of method names one handler instance answers. Each
 * group runs inside with(activity), so bare calls such as getSharedPreferences, startService and
 * packageManager go to the activity. Most branches reply at once with success or notImplemented.
 * The exception is a notification permission request that has to show a dialog: there the result
 * is stored on the activity and not answered here.
 */
package app.bridge

import android.Manifest
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.wnyincidentalerts.dispatch.MainActivity
import com.wnyincidentalerts.dispatch.ScannerPlaybackService
import com.wnyincidentalerts.dispatch.WnyiaApplication
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

// The selector picks which method channel this handler serves.
class MethodChannelHandler(
    val activity: MainActivity,
    val selector: Int
) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Selectors 0 to 3 each serve their own set of names, and any other value falls to the
        // final branch. For example, selector 7 answers only getInitialAcquisitionLink and returns
        // notImplemented for everything else.
        when (selector) {
            0 -> with(activity) {
                when (call.method) {
                    "requestNotificationPermission" -> {
                        // Below Android 13 there is no runtime POST_NOTIFICATIONS permission, so
                        // the request reports true with no dialog.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            result.success(true)
                        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            result.success(true)
                        } else if (notificationPermissionResult != null) {
                            result.error("BUSY", "Permission request already in progress", null)
                        } else {
                            // The result is stored before requestPermissions and is not answered
                            // in this method, so the pending marker is in place before the dialog
                            // appears.
                            notificationPermissionResult = result
                            // Writing this flag lets notificationPermissionStatus tell a refused
                            // permission ("denied") apart from one never asked for
                            // ("not_determined").
                            getSharedPreferences("raven_analytics", Context.MODE_PRIVATE).edit()
                                .putBoolean("notification_permission_requested", true).apply()
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                notificationPermissionRequestCode
                            )
                        }
                    }
                    "notificationPermissionStatus" -> {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            result.success("granted")
                        } else {
                            val isGranted = ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.POST_NOTIFICATIONS
                            ) == PackageManager.PERMISSION_GRANTED
                            val hasRequested = getSharedPreferences("raven_analytics", Context.MODE_PRIVATE)
                                .getBoolean("notification_permission_requested", false)
                            // A grant takes precedence over the flag. If the app asked and was
                            // refused, the status is "denied"; if it never asked, it is
                            // "not_determined".
                            result.success(
                                when {
                                    isGranted -> "granted"
                                    hasRequested -> "denied"
                                    else -> "not_determined"
                                }
                            )
                        }
                    }
                    else -> result.notImplemented()
                }
            }
            1 -> with(activity) {
                when (call.method) {
                    "hasGooglePlayServices" -> {
                        val enabled = try {
                            // This reports false when the package is installed but disabled, and
                            // the catch covers the case where it is not installed at all.
                            packageManager.getApplicationInfo("com.google.android.gms", 0).enabled
                        } catch (e: PackageManager.NameNotFoundException) {
                            false
                        }
                        result.success(enabled)
                    }
                    "isTelevision" -> {
                        val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                        result.success(uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION)
                    }
                    else -> result.notImplemented()
                }
            }
            2 -> with(activity) {
                when (call.method) {
                    "start" -> {
                        // Missing title or body arguments become empty strings, so the intent
                        // extras are never null.
                        val title = call.argument<String>("title") ?: ""
                        val body = call.argument<String>("body") ?: ""
                        val intent = Intent(this, ScannerPlaybackService::class.java)
                        intent.setAction("com.wnyincidentalerts.dispatch.action.START_SCANNER_SERVICE")
                        intent.putExtra("title", title)
                        intent.putExtra("body", body)
                        // Android O and later restricts starting background services, so
                        // startForegroundService is used there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ContextCompat.startForegroundService(this, intent)
                        } else {
                            startService(intent)
                        }
                        // Success is sent right after the start request, not after the service is
                        // confirmed running.
                        result.success(true)
                    }
                    "stop" -> {
                        val intent = Intent(this, ScannerPlaybackService::class.java)
                        intent.setAction("com.wnyincidentalerts.dispatch.action.STOP_SCANNER_SERVICE")
                        // The stop is sent as an action to the service through startService rather
                        // than by calling stopService.
                        startService(intent)
                        result.success(true)
                    }
                    "clearLocalNotificationScheduleCache" -> {
                        // This clears every key in the scheduled_notifications preferences file.
                        getSharedPreferences("scheduled_notifications", Context.MODE_PRIVATE).edit().clear().apply()
                        result.success(true)
                    }
                    else -> result.notImplemented()
                }
            }
            3 -> with(activity) {
                when (call.method) {
                    "syncChannels" -> {
                        val directoryPath = call.argument<String>("directoryPath") ?: ""
                        // A missing directoryPath is passed on as an empty string.
                        WnyiaApplication.runForegroundMaintenance(this, directoryPath)
                        result.success(true)
                    }
                    else -> result.notImplemented()
                }
            }
            else -> with(activity) {
                if (call.method == "getInitialAcquisitionLink") {
                    // Uses the data URI of the intent that launched the activity, or an empty
                    // string when there is no intent or it has no data.
                    result.success(intent?.dataString ?: "")
                } else {
                    result.notImplemented()
                }
            }
        }
    }
}
