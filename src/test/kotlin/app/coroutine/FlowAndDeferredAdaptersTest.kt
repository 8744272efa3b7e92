/*
 * Tests two coroutine adapters. ChannelSyncContinuation collects a flow into a consumer within the
 * given scope, and toListenableFuture exposes a ListenableDeferred as a future. Each case drives a
 * CompletableDeferred by hand, so the future's state is checked before and after completion,
 * failure and cancellation.
 */
package app.coroutine

import app.sync.toListenableFuture
import coroutines.ListenableDeferred
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import java.util.concurrent.ExecutionException

class FlowAndDeferredAdaptersTest {

    @Test
    fun collectsTheFlowIntoTheConsumerAndRethrowsItsFailure() {
        val got = ArrayList<Any?>()
        // invoke runs inside runBlocking, so all items are in got, in emission order, once it
        // returns.
        runBlocking { ChannelSyncContinuation(flowOf("a", "b", "c")) { got.add(it) }.invoke(this) }
        assertEquals(listOf("a", "b", "c"), got)

        val failure = IllegalStateException("boom")
        try {
            runBlocking { ChannelSyncContinuation(flow<String> { throw failure }) {}.invoke(this) }
            // fail() throws AssertionError, which the catch below doesn't take, so reaching this
            // line fails the test.
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("boom", e.message)
        }
    }

    @Test
    fun listenableFutureFollowsTheDeferred() {
        val value = CompletableDeferred<Int>()
        val future = toListenableFuture(ListenableDeferred(value))
        assertFalse(future.isDone)
        value.complete(42)
        assertEquals(42, future.get())

        val failing = CompletableDeferred<Int>()
        val failed = toListenableFuture(ListenableDeferred(failing))
        val cause = IllegalArgumentException()
        failing.completeExceptionally(cause)
        try {
            failed.get()
            fail()
        } catch (e: ExecutionException) {
            // The future wraps the failure in ExecutionException around the very same cause
            // object.
            assertSame(cause, e.cause)
        }

        val cancelling = CompletableDeferred<Int>()
        val cancelled = toListenableFuture(ListenableDeferred(cancelling))
        cancelling.cancel()
        assertTrue(cancelled.isCancelled)

        // A deferred that is already complete gives a future that is done at once.
        assertTrue(toListenableFuture(ListenableDeferred(CompletableDeferred(7))).isDone)
    }
}
