// Stand-in for the measurement evaluator's number value (an obfuscated Play services class that no
// registry serves).
package com.google.android.gms.internal.measurement

class NumberValue(val value: Double) : ScriptValue() {
    override fun toBoolean(): Boolean? = !(value == 0.0 || value.isNaN())
}
