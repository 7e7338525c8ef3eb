/*
 * Builds a colon-joined string key from the class name, the qualifier's value (empty when the
 * qualifier is absent) and the scope qualifier.
 */
package app.di2

import app.labels.NameResolver
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

object DefinitionKeys {
    fun keyOf(clazz: KClass<*>, qualifier: Qualifier?, scopeQualifier: Qualifier): String =
        "${NameResolver.nameOf(clazz)}:${qualifier?.value.orEmpty()}:$scopeQualifier"
}
