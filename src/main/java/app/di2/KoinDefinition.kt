/*
 * Pairs a module definition with a Factory typed by T.
 */
package app.di2

import app.di4.ModuleDefinition
import app.instance.Factory

data class KoinDefinition<T>(
    val module: ModuleDefinition,
    val factory: Factory<T>
)
