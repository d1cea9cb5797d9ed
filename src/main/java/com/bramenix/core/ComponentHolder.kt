/*
 * Process-wide registry holding at most one component per concrete class, with lookups by
 * assignable type that favor the newest entry.
 */
package com.bramenix.core

object ComponentHolder {
    private val components = mutableSetOf<Any>()

    fun clear() {
        components.clear()
    }

    fun replace(any: Any) {
        components.removeAll { it::class.java == any::class.java }
        components.add(any)
    }

    /**
     * mutableSetOf keeps insertion order, so lastOrNull returns the most recently added match. A
     * supertype query can also match subclasses.
     */
    fun <T> component(clazz: Class<T>): T? = components.lastOrNull(clazz::isInstance) as? T

    /**
     * Throws NoSuchElementException when nothing matches.
     */
    fun <T> requireComponent(clazz: Class<T>) = components.last(clazz::isInstance) as T

    inline fun <reified T> component(): T? = component(T::class.java)

    inline fun <reified T> requireComponent() = requireComponent(T::class.java)
}
