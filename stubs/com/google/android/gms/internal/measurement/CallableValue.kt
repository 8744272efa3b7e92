// Stand-in for the measurement evaluator's callable value (an obfuscated Play services class that no
// registry serves).
package com.google.android.gms.internal.measurement

abstract class CallableValue : ScriptValue() {
    override fun toBoolean(): Boolean? = true

    abstract fun call(evaluator: Any?, arguments: List<ScriptValue?>): ScriptValue
}
