// Stand-in for the Play services measurement evaluator's script value (an obfuscated class that no
// registry serves). A plain ScriptValue is the undefined value.
package com.google.android.gms.internal.measurement

open class ScriptValue {
    // Its truth value.
    open fun toBoolean(): Boolean? = false
}
