/*
 * Wraps a Deferred so that completion handlers can be attached to it.
 */
package coroutines

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.InternalCoroutinesApi

class ListenableDeferred<T>(val deferred: Deferred<T>) {

    // Registers listener as the deferred's completion handler.
    @OptIn(InternalCoroutinesApi::class)
    fun subscribe(onCancelling: Boolean, listener: DeferredListener) {
        // invokeImmediately is true, so a deferred that is already complete runs listener at once
        // on the calling thread.
        deferred.invokeOnCompletion(onCancelling, true, listener)
    }
}
