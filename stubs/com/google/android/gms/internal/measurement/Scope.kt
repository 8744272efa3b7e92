// Stand-in for the measurement evaluator's scope (an obfuscated Play services class that no registry
// serves). It has no expressions: each value evaluates to itself.
package com.google.android.gms.internal.measurement

class Scope {
    fun evaluate(evaluator: Any?, value: ScriptValue): ScriptValue = value
}
