// Stand-in for the measurement evaluator's scope (an obfuscated Play services class that no registry
// serves under this name). It has no expressions: each value evaluates to itself.
package com.google.android.gms.internal.measurement

class t_2 {
    fun c(evaluator: Any?, value: n_2): n_2 = value
}
