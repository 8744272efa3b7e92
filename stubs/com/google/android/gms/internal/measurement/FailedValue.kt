// Stand-in for the measurement evaluator's failed-evaluation value (an obfuscated Play services
// class that no registry serves).
package com.google.android.gms.internal.measurement

class FailedValue : ScriptValue()
