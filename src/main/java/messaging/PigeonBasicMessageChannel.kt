/*
 * Registers a handler under name on the messenger, so the handler works on decoded values and
 * never sees raw bytes. Each reply it sends is encoded before going back through the messenger's
 * reply.
 */
package messaging

import messenger.BinaryMessenger
import messenger.MessageCodec

// A basic message channel: messages and replies go through the codec. holder is kept as given.
class PigeonBasicMessageChannel(
    val messenger: BinaryMessenger,
    val name: String,
    val codec: MessageCodec<Any?>,
    val holder: Any?
) {

    fun setHandler(handler: MessageHandler?) {
        // Null removes the channel's handler instead of installing a wrapper around nothing.
        if (handler == null) {
            messenger.setMessageHandler(name, null)
            return
        }
        messenger.setMessageHandler(name) { message, reply ->
            handler.onMessage(codec.decodeMessage(message)) { reply.reply(codec.encodeMessage(it)) }
        }
    }

    fun interface MessageHandler {
        fun onMessage(message: Any?, reply: Reply)
    }

    fun interface Reply {
        fun reply(reply: Any?)
    }
}
