// Stand-in for the Flutter engine (the host, served by no registry). Its dartExecutor is the binary
// messenger that channels register on; it reports the display when it starts, and plays the Dart
// side's part: it sends method calls and basic messages to the registered handlers.
package io.flutter.embedding.engine

import android.app.Activity
import app.sync.updateDisplayMetrics
import host.DisplayMetricsListener
import messenger.BinaryMessenger
import webview.PigeonMessageCodec
import java.nio.ByteBuffer
import java.util.concurrent.CompletableFuture

class FlutterEngine(activity: Activity) : DisplayMetricsListener {

    override val metricsHandler = FlutterJNI()
    val dartExecutor = DartExecutor()
    private val codec = PigeonMessageCodec()

    init {
        updateDisplayMetrics(activity, this)
    }

    // Completes with [value] for a success, [code, message, details] for an error, null for not
    // implemented.
    fun invokeMethod(channel: String, method: String, arguments: Any? = null): CompletableFuture<Any?> =
        send(channel, listOf(method, arguments))

    // Completes with the decoded reply.
    fun sendMessage(channel: String, message: Any?): CompletableFuture<Any?> = send(channel, message)

    private fun send(channel: String, message: Any?): CompletableFuture<Any?> {
        val answer = CompletableFuture<Any?>()
        dartExecutor.send(channel, codec.encodeMessage(message)) { answer.complete(codec.decodeMessage(it)) }
        return answer
    }

    class DartExecutor : BinaryMessenger {

        private val handlers = HashMap<String, BinaryMessenger.BinaryMessageHandler>()

        val binaryMessenger: BinaryMessenger
            get() = this

        // A channel with no handler answers nothing.
        override fun send(channel: String, message: ByteBuffer?, reply: BinaryMessenger.BinaryReply?) {
            val answer = reply ?: BinaryMessenger.BinaryReply {}
            // Delivered straight to the handler registered here, within this call; Flutter's
            // DartExecutor.send passes the message to the Dart side instead.
            handlers[channel]?.onMessage(message, answer) ?: answer.reply(null)
        }

        override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler?) {
            if (handler == null) handlers.remove(channel) else handlers[channel] = handler
        }
    }
}
