/*
 * Holds a module definition together with a scope qualifier.
 */
package app.koin

import app.di4.ModuleDefinition
import org.koin.core.qualifier.Qualifier

class ModuleScopePair(
	val scopeQualifier: Qualifier,
	val module: ModuleDefinition
)
