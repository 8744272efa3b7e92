/*
 * lookup must resolve Context to a non-null Context, since the cast throws otherwise; the creator
 * runs again on every invoke.
 */
package registrars

import android.content.Context
import library.ContextFactory
import library.NamedComponentImpl

// Yields NamedComponentImpl(name, the creator's data for the Context its component depends on).
class ContextComponentFactory(
    val kind: Int,
    val name: String,
    val creator: ContextFactory
) : ((Class<*>) -> Any?) -> Any? {
    override fun invoke(lookup: (Class<*>) -> Any?): Any? =
        NamedComponentImpl(name, creator.create(lookup(Context::class.java) as Context))
}
