// Stand-in for the measurement evaluator's array value (an obfuscated Play services class that no
// registry serves under this name). Unset indices below the length are holes.
package com.google.android.gms.internal.measurement

class d_2 : n_2() {

    private val elements = ArrayList<n_2?>()
    private val present = sortedSetOf<Int>()

    override fun a(): Boolean? = true

    fun p(index: Int, value: n_2?) {
        while (elements.size <= index) elements.add(null)
        elements[index] = value
        present.add(index)
    }

    fun q(index: Int): Boolean = index in present

    // The undefined value at a hole.
    fun o(index: Int): n_2 = elements.getOrNull(index) ?: n_2()

    fun n(): Int = elements.size

    fun m(): List<Int> = present.toList()
}
