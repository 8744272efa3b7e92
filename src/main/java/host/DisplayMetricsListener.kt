/*
 * A context handler that also exposes the engine's FlutterJNI as metricsHandler.
 */
package host

import io.flutter.embedding.engine.FlutterJNI
import platform.ContextHandler

interface DisplayMetricsListener : ContextHandler {
    val metricsHandler: FlutterJNI
}
