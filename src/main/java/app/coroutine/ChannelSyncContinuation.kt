package app.coroutine

import collector.ForwardingCollector
import consumer.ValueConsumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ChannelSyncContinuation(
    val flow: Flow<*>,
    val target: ValueConsumer
) : suspend (CoroutineScope) -> Unit {

    // Collects the flow with a collector bound to the target.
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the flow completes; an exception from the flow is rethrown to the caller.
        flow.collect(ForwardingCollector(2, target))
    }
}
