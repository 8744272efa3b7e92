// Stand-in for the measurement evaluator's function value (an obfuscated Play services class that no
// registry serves under this name): its creator gives the body.
package com.google.android.gms.internal.measurement

class h_2(val body: (Any?, List<n_2?>) -> n_2) : m_2() {
    override fun i(evaluator: Any?, arguments: List<n_2?>): n_2 = body(evaluator, arguments)
}
