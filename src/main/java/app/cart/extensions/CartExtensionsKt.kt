/*
 * Holds a Koin helper for editing a definition after it has been declared.
 */
package app.cart.extensions

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory

// Applies the options to the definition and updates the module's indexes where the options changed them.
@OptIn(KoinInternalApi::class)
@Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun <R> KoinDefinition<R>.applyChanges(changes: (BeanDefinition<R>.() -> Unit)?): KoinDefinition<R> {
    changes?.let {
        val mainType = factory.beanDefinition
        // The qualifier is captured before the edit so the primary type is re-indexed only when
        // the edit changes it.
        val previousQualifier = mainType.qualifier
        changes.invoke(mainType)
        if (mainType.qualifier != previousQualifier) {
            module.indexPrimaryType(factory)
        }

        // Secondary types are re-indexed whenever any exist, whether or not this edit added them.
        if (mainType.secondaryTypes.isNotEmpty()) {
            module.indexSecondaryTypes(factory)
        }

        // Eager creation is prepared only for single-instance factories; the cast matches the
        // Any-typed parameter.
        if(mainType._createdAtStart && factory is SingleInstanceFactory<*>) {
            module.prepareForCreationAtStart(factory as SingleInstanceFactory<Any>)
        }
    }
    return this
}
