/*
 * Every level inherits build from the base, so all of them return the same default
 * WindowInsetsCompat; the subclasses differ only in type, forming one chain from 20 up to 34.
 */
package insets

import androidx.core.view.WindowInsetsCompat

// Window insets builders for devices below API 30, one per API level that updateDisplayMetrics
// tells apart; WindowInsetsCompat.Builder does the work for each.
open class WindowInsetsBuilderImpl20 {
    fun build(): WindowInsetsCompat = WindowInsetsCompat.Builder().build()
}

open class WindowInsetsBuilderImpl29 : WindowInsetsBuilderImpl20()

open class WindowInsetsBuilderImpl30 : WindowInsetsBuilderImpl29()

open class WindowInsetsBuilderImpl31 : WindowInsetsBuilderImpl30()

class WindowInsetsBuilderImpl34 : WindowInsetsBuilderImpl31()
