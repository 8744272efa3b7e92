/*
 * Checks the webview CookieManager channels by sending lists of arguments on
 * dev.flutter.pigeon.webview_flutter_android.CookieManager.<method> and reading the decoded
 * replies. The first test uses the handlers the started activity registered. The second replaces
 * them through setUpCookieManagerChannels with its own CookieManagerApi, whose instances map ties
 * identifiers to WebViews, and finally removes them with null. A success comes back as a
 * one-element list, [null] when nothing is returned; a failure as a list whose second and third
 * elements carry the exception's class name and details.
 */
package webview

import android.webkit.CookieManager
import android.webkit.WebView
import app.sync.setUpCookieManagerChannels
import com.wnyincidentalerts.dispatch.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The CookieManager channels as the Dart side sends to them, through the started app's messenger.
@RunWith(RobolectricTestRunner::class)
class CookieChannelsTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a fresh activity and engine.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val engine = activity.flutterEngine

    /**
     * Each vararg becomes one element of the list that the codec encodes.
     */
    private fun send(method: String, vararg args: Any?) =
        engine.sendMessage("dev.flutter.pigeon.webview_flutter_android.CookieManager.$method", args.toList()).get()

    @Test
    fun channelsSetAndRemoveCookiesAndAnswerFailuresWithDetails() {
        val cookies = CookieManager.getInstance()
        // instance must come first: setCookie and removeAllCookies name their cookie manager by
        // this identifier, 1.
        assertEquals(listOf(null), send("instance", 1))
        assertEquals(listOf(null), send("setCookie", 1, "https://example.org", "a=1"))
        assertTrue(cookies.getCookie("https://example.org").contains("a=1"))
        // It answers true here, and afterwards the URL has no cookie left.
        assertEquals(listOf(true), send("removeAllCookies", 1))
        assertNull(cookies.getCookie("https://example.org"))

        // 99 was never registered, so the call fails and the failure carries the exception's
        // details.
        val failure = send("setCookie", 99, "https://example.org", "a=1") as List<*>
        assertEquals("IllegalStateException", failure[1])
        assertTrue((failure[2] as String).startsWith("Cause: null, Stacktrace: "))
    }

    @Test
    fun thirdPartyCookiesForARegisteredWebViewAndUnregistering() {
        val api = CookieManagerApi()
        val webView = WebView(activity)
        // The WebView is put straight into the api's map under 7, so 7 resolves while 8, never
        // registered, fails with IllegalStateException.
        api.instances[7L] = webView
        val messenger = engine.dartExecutor.binaryMessenger
        // Registers handlers backed by this api on the same messenger, in place of the activity's.
        setUpCookieManagerChannels(messenger, api)
        send("instance", 1)
        assertEquals(listOf(null), send("setAcceptThirdPartyCookies", 1, 7, true))
        assertEquals("IllegalStateException", (send("setAcceptThirdPartyCookies", 1, 8, true) as List<*>)[1])

        // null removes the handlers, so the messenger sends no reply and each decoded answer is
        // null.
        setUpCookieManagerChannels(messenger, null)
        for (method in listOf("instance", "setCookie", "removeAllCookies", "setAcceptThirdPartyCookies")) {
            assertNull(send(method, 1))
        }
    }
}
