/*
 * A CompletableFuture under its own name, completed by DeferredFutureAdapter.
 */
package concurrent

import java.util.concurrent.CompletableFuture

class DeferredCompleter<T> : CompletableFuture<T>()
