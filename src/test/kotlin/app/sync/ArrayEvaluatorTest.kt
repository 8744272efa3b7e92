package app.sync

import com.google.android.gms.internal.measurement.d_2
import com.google.android.gms.internal.measurement.f_2
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.h_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.t_2
import io.flutter.embedding.engine.FlutterEngine
import messaging.PigeonBasicMessageChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import webview.PigeonMessageCodec

// The measurement evaluator's reduce and filter, as an evaluator whose holder is its scope calls them.
class ArrayEvaluatorTest {

    private val evaluator = PigeonBasicMessageChannel(FlutterEngine.DartExecutor(), "evaluator", PigeonMessageCodec(), t_2())

    private fun array(vararg values: Double?) = d_2().apply {
        values.forEachIndexed { index, value -> if (value != null) p(index, g_2(value)) }
    }

    private val sum = h_2 { _, args -> g_2((args[0] as g_2).value + (args[1] as g_2).value) }

    @Test
    fun reduceBothWaysSkippingHoles() {
        assertEquals(6.0, (arrayReduce(array(1.0, 2.0, 3.0), evaluator, arrayListOf(sum), true) as g_2).value, 0.0)
        assertEquals(16.0, (arrayReduce(array(1.0, 2.0, 3.0), evaluator, arrayListOf(sum, g_2(10.0)), true) as g_2).value, 0.0)
        assertEquals(4.0, (arrayReduce(array(1.0, null, 3.0), evaluator, arrayListOf(sum), true) as g_2).value, 0.0)

        val seen = ArrayList<Double>()
        val record = h_2 { _, args -> seen.add((args[2] as g_2).value); args[0]!! }
        arrayReduce(array(1.0, 2.0, 3.0), evaluator, arrayListOf(record, g_2(0.0)), false)
        assertEquals(listOf(2.0, 1.0, 0.0), seen)
    }

    @Test
    fun reduceFailures() {
        assertThrows(IllegalStateException::class.java) { arrayReduce(d_2(), evaluator, arrayListOf(sum), true) }
        assertEquals("Callback should be a method", assertThrows(IllegalArgumentException::class.java) {
            arrayReduce(array(1.0), evaluator, arrayListOf(g_2(1.0)), true)
        }.message)
        assertEquals("Failed to parse initial value", assertThrows(IllegalArgumentException::class.java) {
            arrayReduce(array(1.0), evaluator, arrayListOf(sum, f_2()), true)
        }.message)
        assertEquals("Reduce operation failed", assertThrows(IllegalStateException::class.java) {
            arrayReduce(array(1.0, 2.0), evaluator, arrayListOf(h_2 { _, _ -> f_2() }), true)
        }.message)
        assertThrows(IllegalArgumentException::class.java) { arrayReduce(array(1.0), evaluator, arrayListOf<n_2>(), true) }
        assertThrows(IllegalArgumentException::class.java) { arrayReduce(array(1.0), evaluator, arrayListOf(sum, sum, sum), true) }
    }

    @Test
    fun filterKeepsStopsOrPassesResults() {
        // The callback answers the element itself: 0 is false, anything else true.
        val echo = h_2 { _, args -> args[0]!! }
        val values = array(1.0, 0.0, 2.0, 0.0)

        val kept = arrayFilter(values, evaluator, echo, null, true)
        assertEquals(listOf(0, 2), kept.m())
        assertEquals(2.0, (kept.o(2) as g_2).value, 0.0)

        assertEquals(listOf(0), arrayFilter(array(0.0, 1.0, 2.0), evaluator, echo, true, null).m())
        assertEquals(listOf(0, 1, 2, 3), arrayFilter(values, evaluator, echo, null, null).m())
    }
}
