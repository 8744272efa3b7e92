/*
 * Runs as a single Robolectric test, so the app's host code can be driven from a script instead of
 * assertions. Each script line is parsed, encoded by the stub engine just as a Dart call would be,
 * and its decoded reply printed. After every line, any services the app asked to start are drained
 * and run through one shared ServiceController, so a stop request reaches the same service
 * instance that an earlier start created. JSON in the script is first turned into plain maps,
 * lists and values, which is what the message codec carries.
 */
package com.wnyincidentalerts.dispatch

import android.app.Notification
import android.content.Intent
import android.net.Uri
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.io.File

// The app's start: the host's part under Robolectric. Starts the application and MainActivity
// (launched with -Dlink=URI as its data when given), then sends each line of -Dcalls=FILE as the
// Dart side would: `CHANNEL METHOD [JSON object]` to a method channel, or
// `message CHANNEL-NAME JSON-ARRAY` on a basic message channel. A service the app starts is started
// as Android would. Not run by the plain test command.
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun launch() {
        val intent = Intent(Intent.ACTION_MAIN)
        System.getProperty("link")?.let { intent.data = Uri.parse(it) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val engine = activity.flutterEngine
        val app = shadowOf(activity.application)
        var service: ServiceController<ScannerPlaybackService>? = null
        println("MainActivity started")
        // Without -Dcalls the run ends once start-up has been printed.
        val calls = System.getProperty("calls") ?: return
        for (line in File(calls).readLines().filter { it.isNotBlank() }) {
            // At most three parts, so the JSON keeps its inner spaces: `scanner start {"title":
            // "Fire"}` gives scanner, start and the whole object.
            val parts = line.trim().split(Regex("\\s+"), 3)
            val answer = if (parts[0] == "message") {
                // A message line with no payload sends an empty list; getNow gives the placeholder
                // if no handler replied during the send.
                engine.sendMessage(parts[1], plain(JSONArray(parts.getOrElse(2) { "[]" }))).getNow("no answer yet")
            } else {
                // Arguments are optional; without them the call carries null.
                val arguments = parts.getOrNull(2)?.let { plain(JSONObject(it)) }
                val reply = engine.invokeMethod("com.wnyincidentalerts.dispatch/${parts[0]}", parts[1], arguments)
                // Unwraps the method envelope: null means not implemented, a one-element list
                // holds the value, and a longer list is an error printed by code and message.
                when (val envelope = reply.getNow("no answer yet")) {
                    null -> "not implemented"
                    is List<*> -> if (envelope.size == 1) envelope[0] else "error ${envelope[0]}: ${envelope[1]}"
                    else -> envelope
                }
            }
            println("${parts[0]} ${parts[1]} -> $answer")
            // Loops until Robolectric has no recorded start intent left, so every start the last
            // call made is delivered in order.
            while (true) {
                val started = app.nextStartedService ?: break
                // The service is created once and reused; each later intent goes to the same
                // instance, always with start id 1.
                service = (service ?: Robolectric.buildService(ScannerPlaybackService::class.java).create())
                    .withIntent(started).startCommand(0, 1)
                val shadow = shadowOf(service.get())
                // lastForegroundNotification is null until the service enters the foreground,
                // hence the safe calls.
                val extras = shadow.lastForegroundNotification?.extras
                println(
                    if (shadow.isStoppedBySelf) "  service stopped"
                    else "  service in the foreground: ${extras?.getString(Notification.EXTRA_TITLE)} / ${extras?.getString(Notification.EXTRA_TEXT)}"
                )
            }
        }
    }

    // JSON values as the codec carries them: maps, lists and plain values.
    private fun plain(value: Any?): Any? = when (value) {
        is JSONObject -> value.keys().asSequence().associateWith { plain(value.get(it)) }
        is JSONArray -> List(value.length()) { plain(value.get(it)) }
        // JSONObject.NULL marks a JSON null and becomes a real null for the codec.
        JSONObject.NULL -> null
        else -> value
    }
}
