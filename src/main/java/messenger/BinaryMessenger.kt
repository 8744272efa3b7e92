/*
 * Both directions carry nullable ByteBuffers. A sender passes a nullable reply callback, whereas a
 * handler is always handed a non-null one to answer through.
 */
package messenger

import java.nio.ByteBuffer

// Flutter's binary messenger contract: raw messages on named channels.
interface BinaryMessenger {

    // Sends a message to the handler of channel; reply gets its answer.
    fun send(channel: String, message: ByteBuffer?, reply: BinaryReply?)

    // A null handler removes the channel's handler.
    fun setMessageHandler(channel: String, handler: BinaryMessageHandler?)

    fun interface BinaryMessageHandler {
        fun onMessage(message: ByteBuffer?, reply: BinaryReply)
    }

    fun interface BinaryReply {
        fun reply(reply: ByteBuffer?)
    }
}
