// Stand-in for the measurement evaluator's array value (an obfuscated Play services class that no
// registry serves). Unset indices below the length are holes.
package com.google.android.gms.internal.measurement

class ArrayValue : ScriptValue() {

    private val elements = ArrayList<ScriptValue?>()
    private val present = sortedSetOf<Int>()

    override fun toBoolean(): Boolean? = true

    fun set(index: Int, value: ScriptValue?) {
        while (elements.size <= index) elements.add(null)
        elements[index] = value
        present.add(index)
    }

    fun has(index: Int): Boolean = index in present

    // The undefined value at a hole.
    fun get(index: Int): ScriptValue = elements.getOrNull(index) ?: ScriptValue()

    fun length(): Int = elements.size

    fun indices(): List<Int> = present.toList()
}
