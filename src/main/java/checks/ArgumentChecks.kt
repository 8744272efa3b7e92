/*
 * Guards an operation's argument count; both bounds are inclusive, and a failure throws
 * IllegalArgumentException naming the operation, the bound and the actual size.
 */
package checks

object ArgumentChecks {

    fun requireMinArgs(name: String, min: Int, values: List<*>) {
        if (values.size < min) {
            throw IllegalArgumentException("$name operation requires at least $min parameters found ${values.size}")
        }
    }

    fun requireMaxArgs(name: String, max: Int, values: List<*>) {
        if (values.size > max) {
            throw IllegalArgumentException("$name operation requires at most $max parameters found ${values.size}")
        }
    }
}
