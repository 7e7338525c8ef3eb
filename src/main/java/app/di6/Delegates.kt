package app.di6

import kotlin.properties.ReadOnlyProperty

/** A [ServiceContainer] member that [factory] makes anew on every read. */
internal fun <T> create(factory: () -> T): ReadOnlyProperty<Any?, T> = ReadOnlyProperty { _, _ -> factory() }

/** A [ServiceContainer] member that [factory] makes once, on its first read. */
internal fun <T> toSingle(factory: () -> T): Lazy<T> = lazy(factory)
