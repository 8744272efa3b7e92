/*
 * Shared holder linking a completer to the future built over it; completer must be set first.
 */
package concurrent

class DeferredBuilderState<T> {
    lateinit var completer: DeferredCompleter<T>
    var future: DeferredFuture<T>? = null

    // A Class while the future is built, then a String tag.
    var type: Any? = null
}
