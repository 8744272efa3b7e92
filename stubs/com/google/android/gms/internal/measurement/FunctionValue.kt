// Stand-in for the measurement evaluator's function value (an obfuscated Play services class that no
// registry serves): its creator gives the body.
package com.google.android.gms.internal.measurement

class FunctionValue(val body: (Any?, List<ScriptValue?>) -> ScriptValue) : CallableValue() {
    override fun call(evaluator: Any?, arguments: List<ScriptValue?>): ScriptValue = body(evaluator, arguments)
}
