/*
 * No separator is used, and null parts appear as null; for example, ("a", null, 3) gives anull3.
 */
package format

object StringFormatter {

    // Joins the parts into one string.
    fun format(vararg parts: Any?): String = parts.joinToString("")
}
