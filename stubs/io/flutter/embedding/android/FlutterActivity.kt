// Stand-in for the Flutter engine's FlutterActivity (the engine is the host, served by no registry):
// an Activity that makes its engine when created and hands it to configureFlutterEngine.
package io.flutter.embedding.android

import android.app.Activity
import android.os.Bundle
import io.flutter.embedding.engine.FlutterEngine

open class FlutterActivity : Activity() {

    lateinit var flutterEngine: FlutterEngine

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        flutterEngine = FlutterEngine(this)
        configureFlutterEngine(flutterEngine)
    }

    /**
     * Empty; Flutter's FlutterActivity registers the generated plugins here.
     */
    open fun configureFlutterEngine(flutterEngine: FlutterEngine) {
    }
}
