/*
 * Describes how a component registry makes one value. Builder collects dependencies in the order
 * they are added, then build hands the list, the type and the factory to the component.
 */
package components

// A component: the class it provides, its type (1: a set component), what it depends on, and the
// factory that makes its value from a lookup of those dependencies by class.
class Component<T>(
    val providedClass: Class<T>,
    val type: Int,
    val dependencies: List<Dependency>,
    val factory: ((Class<*>) -> Any?) -> Any?
) {

    class Builder<T>(val providedClass: Class<T>) {
        var type = 0
        /**
         * Must be set before build, which otherwise throws UninitializedPropertyAccessException.
         */
        lateinit var factory: ((Class<*>) -> Any?) -> Any?
        private val dependencies = ArrayList<Dependency>()

        fun add(dependency: Dependency): Builder<T> {
            dependencies.add(dependency)
            return this
        }

        fun build(): Component<T> =
            Component(providedClass, type, dependencies, factory)
    }

    companion object {
        /**
         * Plain builders keep type 0.
         */
        fun <T> intoSetBuilder(providedClass: Class<T>): Builder<T> = Builder(providedClass).apply { type = 1 }
    }
}
