/*
 * A single-method test that tells whether a given view matches.
 */
package platform

import android.view.View

fun interface ViewPredicate {
    fun matches(view: View): Boolean
}
