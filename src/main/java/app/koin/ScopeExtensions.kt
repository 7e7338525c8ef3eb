/*
 * Adds clazz to a definition's bound types and stores its factory in the module under a key of
 * clazz, qualifier and scope qualifier.
 */
package app.koin

import app.di2.DefinitionKeys
import app.di2.KoinDefinition
import kotlin.reflect.KClass

fun KoinDefinition.registerScopeClass(clazz: KClass<*>) = this.apply {
	this.factory.definition.boundTypes = this.factory.definition.boundTypes + clazz
	val key = DefinitionKeys.keyOf(clazz, factory.definition.qualifier, factory.definition.scopeQualifier)
	this.module.putFactory(key, factory)
}
