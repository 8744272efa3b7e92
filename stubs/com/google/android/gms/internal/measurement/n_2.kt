// Stand-in for the Play services measurement evaluator's script value (an obfuscated class that no
// registry serves under this name). A plain n_2 is the undefined value.
package com.google.android.gms.internal.measurement

open class n_2 {
    // Its truth value.
    open fun a(): Boolean? = false
}
