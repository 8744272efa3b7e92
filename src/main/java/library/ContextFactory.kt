/*
 * Turns a Context into a string; ContextComponentFactory uses the result as NamedComponentImpl's
 * data.
 */
package library

import android.content.Context

fun interface ContextFactory {
    fun create(context: Context): String
}
