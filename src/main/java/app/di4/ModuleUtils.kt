package app.di4

import Ed.b_2
import Gd.c_2

/**
 * Helper to use module tree as flat structure.
 * @return set of all modules
 */
fun flattenModules(modules: List<ModuleDefinition>): Set<ModuleDefinition> {
    // The linked set keeps depth-first order, with each parent before its children, and skips
    // modules already present by equality.
    val container = linkedSetOf<ModuleDefinition>()
    collectModules(modules, container)
    return container
}

private fun collectModules(
    modules: List<ModuleDefinition>,
    container: MutableSet<ModuleDefinition>,
) {
    for (module in modules) {
        container += module
        collectModules(module.modules, container)
    }
}

internal fun throwDuplicate(
    factory: c_2,
    mapping: String,
): Nothing {
    throw b_2("Already existing definition for ${factory.c()} at $mapping")
}
