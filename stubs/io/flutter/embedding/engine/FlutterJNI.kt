// Stand-in for the Flutter engine's native bridge (the engine is the host, served by no registry):
// it keeps the display metrics it is given.
package io.flutter.embedding.engine

class FlutterJNI {

    // Display id to width, height and density.
    val displayMetrics = HashMap<Int, List<Float>>()

    /**
     * Only stored; Flutter's FlutterJNI passes them natively.
     */
    fun updateDisplayMetrics(displayId: Int, width: Float, height: Float, density: Float) {
        displayMetrics[displayId] = listOf(width, height, density)
    }
}
