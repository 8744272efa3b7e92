// Stand-in for the Flutter engine's MethodChannel (the engine is the host, served by no registry).
// A call travels as the list [method, arguments]; the reply is [value] for a success,
// [code, message, details] for an error and nothing for not implemented.
package io.flutter.plugin.common

import messenger.BinaryMessenger
import webview.PigeonMessageCodec

class MethodChannel(val messenger: BinaryMessenger, val name: String) {

    fun setMethodCallHandler(handler: MethodCallHandler?) {
        if (handler == null) {
            messenger.setMessageHandler(name, null)
            return
        }
        val codec = PigeonMessageCodec()
        messenger.setMessageHandler(name) { message, reply ->
            val call = codec.decodeMessage(message) as List<*>
            // An exception from the handler propagates here; Flutter's MethodChannel catches it
            // and replies with an error envelope.
            handler.onMethodCall(MethodCall(call[0] as String, call[1]), object : Result {
                override fun success(result: Any?) = reply.reply(codec.encodeMessage(listOf(result)))
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                    reply.reply(codec.encodeMessage(listOf(errorCode, errorMessage, errorDetails)))
                override fun notImplemented() = reply.reply(null)
            })
        }
    }

    interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    interface Result {
        fun success(result: Any?)
        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
        fun notImplemented()
    }
}
