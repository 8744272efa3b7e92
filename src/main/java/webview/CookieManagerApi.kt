/*
 * Serves CookieManager calls keyed by Long identifiers. instance stores the process-wide
 * CookieManager under an identifier, and every later call looks it up through manager before
 * acting. setAcceptThirdPartyCookies also looks up a WebView in the same map by a second
 * identifier. CookieManagerHandler decodes channel messages into these calls, and a failed lookup
 * reaches it as an IllegalStateException.
 */
package webview

import android.webkit.CookieManager
import android.webkit.WebView
import messenger.MessageCodec

// The CookieManager API that the WebView channels serve. The Dart side names each instance by a
// Long identifier; instances holds them, WebViews included.
class CookieManagerApi(val codecProvider: CodecProvider? = null) {

    val instances = HashMap<Long, Any>()

    fun instance(identifier: Long) {
        // getInstance returns one shared manager, so every identifier stored here points at the
        // same object. Reusing an identifier replaces whatever was stored there, even a WebView.
        instances[identifier] = CookieManager.getInstance()
    }

    fun setCookie(managerId: Long, url: String, value: String) {
        manager(managerId).setCookie(url, value)
    }

    // CookieManager answers asynchronously, so the result reaches callback.
    fun removeAllCookies(managerId: Long, callback: (Boolean) -> Unit) {
        manager(managerId).removeAllCookies { callback(it) }
    }

    fun setAcceptThirdPartyCookies(managerId: Long, webViewId: Long, accept: Boolean) {
        val webView = instances[webViewId] as? WebView
            ?: throw IllegalStateException("No WebView with identifier $webViewId")
        manager(managerId).setAcceptThirdPartyCookies(webView, accept)
    }

    private fun manager(identifier: Long): CookieManager {
        return instances[identifier] as? CookieManager
            ?: throw IllegalStateException("No CookieManager with identifier $identifier")
    }

    fun interface CodecProvider {
        fun createCodec(): MessageCodec<Any?>
    }
}
