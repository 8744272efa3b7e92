// Stand-in for the measurement evaluator's failed-evaluation value (an obfuscated Play services
// class that no registry serves under this name).
package com.google.android.gms.internal.measurement

class f_2 : n_2()
