// Stand-in for the measurement evaluator's number value (an obfuscated Play services class that no
// registry serves under this name).
package com.google.android.gms.internal.measurement

class g_2(val value: Double) : n_2() {
    override fun a(): Boolean? = !(value == 0.0 || value.isNaN())
}
