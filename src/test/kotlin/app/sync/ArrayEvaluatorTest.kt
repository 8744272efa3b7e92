/*
 * Tests arrayReduce and arrayFilter over sparse ArrayValue arrays of NumberValue, using
 * FunctionValue callbacks that receive values through args. The same PigeonBasicMessageChannel
 * built on a Scope is passed as the evaluator in every call.
 */
package app.sync

import com.google.android.gms.internal.measurement.ArrayValue
import com.google.android.gms.internal.measurement.FailedValue
import com.google.android.gms.internal.measurement.FunctionValue
import com.google.android.gms.internal.measurement.NumberValue
import com.google.android.gms.internal.measurement.Scope
import com.google.android.gms.internal.measurement.ScriptValue
import io.flutter.embedding.engine.FlutterEngine
import messaging.PigeonBasicMessageChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import webview.PigeonMessageCodec

// The measurement evaluator's reduce and filter, as an evaluator whose holder is its scope calls them.
class ArrayEvaluatorTest {

    private val evaluator = PigeonBasicMessageChannel(FlutterEngine.DartExecutor(), "evaluator", PigeonMessageCodec(), Scope())

    /**
     * A null leaves its index unset, which makes a hole rather than a stored value.
     */
    private fun array(vararg values: Double?) = ArrayValue().apply {
        values.forEachIndexed { index, value -> if (value != null) set(index, NumberValue(value)) }
    }

    private val sum = FunctionValue { _, args -> NumberValue((args[0] as NumberValue).value + (args[1] as NumberValue).value) }

    @Test
    fun reduceBothWaysSkippingHoles() {
        // With no initial value the first element seeds the sum, so 1+2+3 = 6. An initial 10 gives
        // 10+1+2+3 = 16, and the hole in (1, _, 3) is skipped, giving 4.
        assertEquals(6.0, (arrayReduce(array(1.0, 2.0, 3.0), evaluator, arrayListOf(sum), true) as NumberValue).value, 0.0)
        assertEquals(16.0, (arrayReduce(array(1.0, 2.0, 3.0), evaluator, arrayListOf(sum, NumberValue(10.0)), true) as NumberValue).value, 0.0)
        assertEquals(4.0, (arrayReduce(array(1.0, null, 3.0), evaluator, arrayListOf(sum), true) as NumberValue).value, 0.0)

        val seen = ArrayList<Double>()
        val record = FunctionValue { _, args -> seen.add((args[2] as NumberValue).value); args[0]!! }
        // With false the walk runs from the last index down, and args[2] carries each index, 2, 1,
        // 0, because an initial value is given.
        arrayReduce(array(1.0, 2.0, 3.0), evaluator, arrayListOf(record, NumberValue(0.0)), false)
        assertEquals(listOf(2.0, 1.0, 0.0), seen)
    }

    @Test
    fun reduceFailures() {
        // An empty array with no initial value has nothing to start from, so the call throws.
        assertThrows(IllegalStateException::class.java) { arrayReduce(ArrayValue(), evaluator, arrayListOf(sum), true) }
        assertEquals("Callback should be a method", assertThrows(IllegalArgumentException::class.java) {
            arrayReduce(array(1.0), evaluator, arrayListOf(NumberValue(1.0)), true)
        }.message)
        assertEquals("Failed to parse initial value", assertThrows(IllegalArgumentException::class.java) {
            arrayReduce(array(1.0), evaluator, arrayListOf(sum, FailedValue()), true)
        }.message)
        assertEquals("Reduce operation failed", assertThrows(IllegalStateException::class.java) {
            arrayReduce(array(1.0, 2.0), evaluator, arrayListOf(FunctionValue { _, _ -> FailedValue() }), true)
        }.message)
        // Zero or three arguments are rejected: the arguments must be a callback and at most one
        // initial value.
        assertThrows(IllegalArgumentException::class.java) { arrayReduce(array(1.0), evaluator, arrayListOf<ScriptValue>(), true) }
        assertThrows(IllegalArgumentException::class.java) { arrayReduce(array(1.0), evaluator, arrayListOf(sum, sum, sum), true) }
    }

    @Test
    fun filterKeepsStopsOrPassesResults() {
        // The callback answers the element itself: 0 is false, anything else true.
        val echo = FunctionValue { _, args -> args[0]!! }
        val values = array(1.0, 0.0, 2.0, 0.0)

        val kept = arrayFilter(values, evaluator, echo, null, true)
        assertEquals(listOf(0, 2), kept.indices())
        // Kept elements stay at their original indexes, so 2.0 sits at index 2, not index 1.
        assertEquals(2.0, (kept.get(2) as NumberValue).value, 0.0)

        // With the fourth argument true and the fifth null, (0, 1, 2) yields only index 0. With
        // both null, every index of values comes back.
        assertEquals(listOf(0), arrayFilter(array(0.0, 1.0, 2.0), evaluator, echo, true, null).indices())
        assertEquals(listOf(0, 1, 2, 3), arrayFilter(values, evaluator, echo, null, null).indices())
    }
}
