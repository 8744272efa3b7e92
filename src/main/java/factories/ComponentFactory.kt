/*
 * Ignores lookup, so no dependency is resolved when it runs.
 */
package factories

// The factory that yields the value it was given.
class ComponentFactory(val kind: Int, val value: Any?) : ((Class<*>) -> Any?) -> Any? {
    override fun invoke(lookup: (Class<*>) -> Any?): Any? = value
}
