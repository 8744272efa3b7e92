/*
 * Turns underscore-separated names into spaced text with a capital first letter.
 */
package text

object DescriptionHelper {

    // The readable name of a tone: "fire_alarm" reads "Fire alarm".
    fun describe(name: String): String = name.replace('_', ' ').replaceFirstChar { it.uppercaseChar() }
}
