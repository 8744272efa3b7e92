/*
 * Passes the cause through unchanged: null for normal completion, otherwise the failure or the
 * cancellation.
 */
package coroutines

// The completion handler: runs adapter with the completion's cause.
class DeferredListener(val kind: Int, val adapter: (Throwable?) -> Unit) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        adapter(cause)
    }
}
