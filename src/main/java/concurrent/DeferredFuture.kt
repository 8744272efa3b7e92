/*
 * Reads state.completer at construction, so the state's completer must be set before this is
 * built.
 */
package concurrent

import java.util.concurrent.Future

// The future over the state's completer.
class DeferredFuture<T>(val state: DeferredBuilderState<T>) : Future<T> by state.completer {
    val completer: DeferredCompleter<T> = state.completer
}
