/*
 * Each test builds a fresh MainActivity with start and sends method calls through the stub
 * engine's invokeMethod on com.wnyincidentalerts.dispatch/ plus a short channel name. Replies
 * arrive as the MethodChannel stub's envelopes: a one-element list for a success, a list led by
 * its code for an error, and null for an unhandled method. The stub messenger dispatches within
 * the call, so a future is already complete unless a handler keeps its Result, as the permission
 * request does until onRequestPermissionsResult. Permissions, packages, UI mode, started services,
 * preferences and notification channels are arranged through Robolectric shadows between calls.
 */
package com.wnyincidentalerts.dispatch

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import app.sync.updateDisplayMetrics
import host.DisplayMetricsListener
import io.flutter.embedding.engine.FlutterJNI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File

// The app's jobs, from MainActivity through its channels, as the Dart side calls them.
@RunWith(RobolectricTestRunner::class)
class AppChannelsTest {

    /**
     * setup runs the activity through create, start and resume, so configureFlutterEngine has
     * registered every channel before the first call; the intent defaults to a plain launcher
     * intent with no data.
     */
    private fun start(intent: Intent = Intent(Intent.ACTION_MAIN)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /**
     * Adds the app's channel prefix, so call("device", ...) reaches
     * com.wnyincidentalerts.dispatch/device; the future holds the whole envelope, not the bare
     * value.
     */
    private fun MainActivity.call(channel: String, method: String, arguments: Any? = null) =
        flutterEngine.invokeMethod("com.wnyincidentalerts.dispatch/$channel", method, arguments)

    @Test
    fun notificationPermissionPromptsOnceAndAnswersWithTheChoice() {
        val activity = start()
        val post = "android.permission.POST_NOTIFICATIONS"
        assertEquals(listOf("not_determined"), activity.call("notifications", "notificationPermissionStatus").get())

        // The handler keeps its Result until Android answers the prompt, so this future is still
        // open.
        val pending = activity.call("notifications", "requestNotificationPermission")
        assertFalse(pending.isDone)
        // The activity must have asked for exactly POST_NOTIFICATIONS under its own request code,
        // which the answer below has to match.
        val prompt = shadowOf(activity).lastRequestedPermission
        assertEquals(activity.notificationPermissionRequestCode, prompt.requestCode)
        assertEquals(listOf(post), prompt.requestedPermissions.toList())
        // The attempt is written to preferences as soon as the prompt goes out, before any answer
        // arrives.
        assertTrue(activity.getSharedPreferences("raven_analytics", 0).getBoolean("notification_permission_requested", false))
        // A second request while one is pending is not prompted again: it answers at once with an
        // error whose code is BUSY.
        assertEquals("BUSY", (activity.call("notifications", "requestNotificationPermission").get() as List<*>)[0])

        // Answering with the same request code completes the held Result with false.
        activity.onRequestPermissionsResult(prompt.requestCode, arrayOf(post), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(listOf(false), pending.get())
        // After a refusal the status reads denied, no longer not_determined.
        assertEquals(listOf("denied"), activity.call("notifications", "notificationPermissionStatus").get())

        // A second activity, whose prompt is answered with a grant.
        val second = start()
        // Once the first prompt was answered, a new activity can prompt again, and its request is
        // held the same way.
        val again = second.call("notifications", "requestNotificationPermission")
        // The grant goes to the shared application, so later permission checks from either
        // activity see it.
        shadowOf(activity.application).grantPermissions(post)
        // The request code read from the first activity's prompt still matches here, since both
        // activities use the same code.
        second.onRequestPermissionsResult(prompt.requestCode, arrayOf(post), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(listOf(true), again.get())
        // With the permission granted, a request answers true at once, without a pending prompt.
        assertEquals(listOf(true), activity.call("notifications", "requestNotificationPermission").get())
        assertEquals(listOf("granted"), activity.call("notifications", "notificationPermissionStatus").get())
    }

    @Test
    fun deviceChecksPlayServicesAndTelevision() {
        val activity = start()
        // Robolectric installs no Play services package by default, so the check answers false.
        assertEquals(listOf(false), activity.call("device", "hasGooglePlayServices").get())
        val gms = PackageInfo().apply {
            packageName = "com.google.android.gms"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.gms" }
        }
        shadowOf(activity.packageManager).installPackage(gms)
        assertEquals(listOf(true), activity.call("device", "hasGooglePlayServices").get())
        // The package stays installed but disabled, and the check then answers false: it reads the
        // enabled state, not just presence.
        activity.packageManager.setApplicationEnabledSetting(gms.packageName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0)
        assertEquals(listOf(false), activity.call("device", "hasGooglePlayServices").get())

        assertEquals(listOf(false), activity.call("device", "isTelevision").get())
        // Mode type 4 is the value for which the test expects isTelevision to answer true.
        shadowOf(activity.getSystemService(UiModeManager::class.java)).setCurrentModeType(4)
        assertEquals(listOf(true), activity.call("device", "isTelevision").get())
    }

    @Test
    fun scannerRunsTheServiceInTheForegroundAndStopsIt() {
        val activity = start()
        // start answers true at once; the service itself only runs later, when the test starts it
        // from the recorded intent.
        assertEquals(listOf(true), activity.call("scanner", "start", mapOf("title" to "Fire")).get())
        // Robolectric only records the startService intent, so the test builds the service from it
        // and delivers the first command, start id 1, itself.
        val started = shadowOf(activity.application).nextStartedService
        val service = Robolectric.buildService(ScannerPlaybackService::class.java, started).create().startCommand(0, 1)
        val notification = shadowOf(service.get()).lastForegroundNotification
        // The title argument becomes the foreground notification's title, and with no other text
        // given the body is an empty string.
        assertEquals("Fire", notification.extras.getString("android.title"))
        assertEquals("", notification.extras.getString("android.text"))

        assertEquals(listOf(true), activity.call("scanner", "stop").get())
        // stop reaches the service as another started intent, which the same controller delivers
        // as command 2.
        service.withIntent(shadowOf(activity.application).nextStartedService).startCommand(0, 2)
        // Stopping must both leave the foreground and end the service by itself.
        assertTrue(shadowOf(service.get()).isForegroundStopped)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)

        // Seeds one entry so the clearing has something to remove; commit writes it before the
        // call runs.
        activity.getSharedPreferences("scheduled_notifications", 0).edit().putString("a", "b").commit()
        assertEquals(listOf(true), activity.call("scanner", "clearLocalNotificationScheduleCache").get())
        assertTrue(activity.getSharedPreferences("scheduled_notifications", 0).all.isEmpty())
    }

    @Test
    fun syncChannelsMakesAChannelPairPerSharedTone() {
        val activity = start()
        // Tone files sit under filesDir/tones, one in a nested folder, and another under cacheDir;
        // the contents only need to exist.
        val tones = File(activity.filesDir, "tones")
        File(tones, "sub").mkdirs()
        listOf("bell.wav", "siren.wav", "sub/horn.wav").forEach { File(tones, it).writeText("RIFF") }
        val outside = File(activity.cacheDir, "other").apply { mkdirs() }
        File(outside, "buzzer.wav").writeText("RIFF")
        // The user silenced the old siren channel: its _v2 channel stays silent.
        val manager = activity.getSystemService(NotificationManager::class.java)
        val silenced = NotificationChannel("siren", "Siren", NotificationManager.IMPORTANCE_HIGH).apply { setSound(null, null) }
        // The lock is set by reflection before the channel is created, so the manager stores the
        // silenced channel with it already applied.
        ReflectionHelpers.callInstanceMethod<Unit>(silenced, "lockFields", ClassParameter.from(Int::class.java, 0x20))
        manager.createNotificationChannel(silenced)

        // Syncs three directories in turn: the tones folder, one outside it and one that does not
        // exist; each answers true.
        for (path in listOf(tones.path, outside.path, File(tones, "missing").path)) {
            assertEquals(listOf(true), activity.call("maintenance", "syncChannels", mapOf("directoryPath" to path)).get())
        }

        // Every tone under tones, nested ones included, gives a channel named by its base name
        // plus a _v2 copy, while buzzer under cacheDir gives none.
        assertEquals(
            listOf("bell", "bell_v2", "horn", "horn_v2", "siren", "siren_v2"),
            manager.notificationChannels.map { it.id }.sorted()
        )
        // The _v2 channel's name is the capitalized base name, and it is high importance with
        // vibration and badges on.
        val v2 = manager.getNotificationChannel("bell_v2")
        assertEquals("Bell", v2.name)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, v2.importance)
        assertTrue(v2.shouldVibrate() && v2.canShowBadge())
        // The sound is a content URI from the app's tone provider: its tones path followed by the
        // file's path relative to filesDir, so tones appears twice.
        assertEquals(Uri.parse("content://com.wnyincidentalerts.dispatch.toneprovider/tones/tones/bell.wav"), v2.sound)
        // Because siren was silenced and locked, its _v2 copy keeps no sound instead of the file's
        // URI.
        assertNull(manager.getNotificationChannel("siren_v2").sound)
    }

    @Test
    fun acquisitionLinkAndUnknownMethods() {
        val link = "https://example.org/alert/7"
        // A VIEW intent's data URI comes back unchanged as the initial link.
        assertEquals(listOf(link), start(Intent(Intent.ACTION_VIEW, Uri.parse(link))).call("acquisition", "getInitialAcquisitionLink").get())
        val activity = start()
        // A launch without data answers an empty string, not null.
        assertEquals(listOf(""), activity.call("acquisition", "getInitialAcquisitionLink").get())
        // Every channel answers an unknown method as not implemented, which arrives as a null
        // envelope.
        for (channel in listOf("notifications", "device", "scanner", "maintenance", "acquisition")) {
            assertNull(activity.call(channel, "unknown").get())
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun engineGetsTheDisplayMetricsWhenItStarts() {
        val activity = start()
        // 360 by 640 dp at xhdpi, density 2, gives 720 by 1280 pixels; the engine stores these
        // with density 2 for display 0 as soon as it is constructed.
        assertEquals(listOf(720f, 1280f, 2f), activity.flutterEngine.metricsHandler.displayMetrics[0])

        val listener = object : DisplayMetricsListener {
            override val metricsHandler = FlutterJNI()
        }
        // A listener built apart from any engine, given only the application context, gets nothing
        // recorded by updateDisplayMetrics.
        updateDisplayMetrics(activity.applicationContext as Context, listener)
        assertTrue(listener.metricsHandler.displayMetrics.isEmpty())
    }
}
