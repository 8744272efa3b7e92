/*
 * Names a component's dependency by interface; required() builds the required kind.
 */
package components

class Dependency(val anInterface: Class<*>, val required: Boolean) {

    companion object {
        fun required(anInterface: Class<*>) = Dependency(anInterface, true)
    }
}
