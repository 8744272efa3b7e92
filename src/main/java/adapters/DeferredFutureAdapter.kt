/*
 * Bridges a coroutine Deferred to a CompletableFuture: registered as a completion handler, it
 * turns the deferred's outcome into a call on the shared state's completer, which DeferredFuture
 * also reads.
 */
package adapters

import concurrent.DeferredBuilderState
import coroutines.ListenableDeferred
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi

// Completes the state's future as the deferred completed: with its value, its failure, or
// cancelled.
class DeferredFutureAdapter<T>(
    val kind: Int,
    val state: DeferredBuilderState<T>,
    val deferred: ListenableDeferred<T>
) : (Throwable?) -> Unit {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(cause: Throwable?) {
        when (cause) {
            // A null cause means the deferred finished normally, so getCompleted returns its value
            // at once.
            null -> state.completer.complete(deferred.deferred.getCompleted())
            is CancellationException -> state.completer.cancel(false)
            else -> state.completer.completeExceptionally(cause)
        }
    }
}
