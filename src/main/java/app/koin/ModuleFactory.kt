/*
 * Creates a ModuleDefinition, by default without overrides, and runs the declaration on it.
 */
package app.koin

import app.di4.ModuleDefinition

fun createModule(allowOverrides: Boolean = false, moduleDeclaration: ModuleDefinition.() -> Unit): ModuleDefinition {
	return ModuleDefinition(allowOverrides).apply(moduleDeclaration)
}
