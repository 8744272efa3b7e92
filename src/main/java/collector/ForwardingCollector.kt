/*
 * Bridges a flow to a plain callback; accept runs inside emit, so the flow waits for it before
 * sending its next value.
 */
package collector

import consumer.ValueConsumer
import kotlinx.coroutines.flow.FlowCollector

// Hands each emitted value to target, in order.
class ForwardingCollector(val kind: Int, val target: ValueConsumer) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        target.accept(value)
    }
}
