/*
 * Holds one module's factory registrations, keyed by mapping strings, plus child modules that form
 * a tree. Equality and hashCode rest only on a key generated at construction and ignore all
 * registered content.
 */
package app.di4

import Gd.c_2
import Gd.e_2

/**
 * Modules tree holder.
 */
class ModuleDefinition(allowOverride: Boolean = false) {
    private val key: String = Qd.b_2.a.c()

    var registeredFactories = hashSetOf<e_2>()
    val factoriesByMapping = hashMapOf<String, c_2>()
    val instances = hashSetOf<Any>()

    val isAllowOverride: Boolean = allowOverride

    val modules = mutableListOf<ModuleDefinition>()

    fun addFactoryEntry(instanceFactory: e_2) {
        registeredFactories.add(instanceFactory)
    }

    fun registerFactory(instanceFactory: c_2) {
        val def = instanceFactory.c()
        // The mapping string combines three values of the definition; a later factory with the
        // same mapping replaces the earlier one in the map.
        val key = Dd.b_2.a(def.c(), def.d(), def.e())
        putFactory(key, instanceFactory)
    }

    fun registerSecondaryFactories(instanceFactory: c_2) {
        with(instanceFactory.c()) {
            // Each entry of f() gets its own mapping, built with the same d() and e() values and
            // pointing to the same factory.
            f().forEach {
                val key = Dd.b_2.a(it, d(), e())
                putFactory(key, instanceFactory)
            }
        }
    }

    fun putFactory(mapping: String, factory: c_2) {
        factoriesByMapping[mapping] = factory
    }

    override fun hashCode() = key.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ModuleDefinition

        if (key != other.key) return false

        return true
    }
}
