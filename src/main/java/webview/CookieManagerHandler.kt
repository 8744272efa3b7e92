/*
 * Turns each channel message into one CookieManagerApi call and exactly one reply. The selector is
 * fixed for each handler, and any value other than 0, 1 or 2 runs setAcceptThirdPartyCookies.
 */
package webview

import app.sync.exceptionDetails
import messaging.PigeonBasicMessageChannel

// The handler of CookieManager channel selector: 0 instance, 1 setCookie, 2 removeAllCookies,
// 3 setAcceptThirdPartyCookies. The message is the list of arguments; the reply wraps the result
// in a one-item list, or is exceptionDetails of what the call threw.
class CookieManagerHandler(
    val api: CookieManagerApi,
    val selector: Int
) : PigeonBasicMessageChannel.MessageHandler {

    override fun onMessage(message: Any?, reply: PigeonBasicMessageChannel.Reply) {
        val args = message as List<*>
        val wrapped: List<Any?> = try {
            when (selector) {
                // Identifiers must arrive as Long, which is how PigeonMessageCodec decodes whole
                // numbers. An Int would throw ClassCastException, and the catch turns that into
                // exceptionDetails.
                0 -> api.instance(args[0] as Long)
                1 -> api.setCookie(args[0] as Long, args[1] as String, args[2] as String)
                2 -> {
                    // The return skips the reply below, so the callback's reply is the only one
                    // sent. If the lookup throws first, the catch replies instead.
                    api.removeAllCookies(args[0] as Long) { reply.reply(listOf(it)) }
                    return
                }
                else -> api.setAcceptThirdPartyCookies(args[0] as Long, args[1] as Long, args[2] as Boolean)
            }
            listOf(null)
        } catch (e: Exception) {
            exceptionDetails(e)
        }
        reply.reply(wrapped)
    }
}
