// Stand-in for the Flutter engine's MethodCall (the engine is the host, served by no registry).
package io.flutter.plugin.common

class MethodCall(val method: String, val arguments: Any?) {

    // The value under key in a map of arguments, null when absent.
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = (arguments as? Map<*, *>)?.get(key) as T?
}
