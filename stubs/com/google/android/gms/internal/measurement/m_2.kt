// Stand-in for the measurement evaluator's callable value (an obfuscated Play services class that no
// registry serves under this name).
package com.google.android.gms.internal.measurement

abstract class m_2 : n_2() {
    override fun a(): Boolean? = true

    abstract fun i(evaluator: Any?, arguments: List<n_2?>): n_2
}
