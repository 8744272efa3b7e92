/*
 * A single-method callback that takes any value, null included, such as a flow's emissions.
 */
package consumer

fun interface ValueConsumer {
    fun accept(value: Any?)
}
