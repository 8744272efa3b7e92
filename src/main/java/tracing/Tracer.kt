/*
 * Records a named, empty section in the Android system trace to serve as a point marker.
 */
package tracing

import android.os.Trace

object Tracer {

    // Leaves a marker in the system trace.
    fun mark() {
        Trace.beginSection("Tracer.mark")
        Trace.endSection()
    }
}
