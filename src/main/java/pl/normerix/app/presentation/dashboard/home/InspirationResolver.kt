/*
 * Defers lookup: the returned function fetches a HomeTracker from the component's Koin scope when
 * called, passing the optional qualifier and parameters through.
 */
package pl.normerix.app.presentation.dashboard.home

import android.content.ComponentCallbacks
import app.di.ext.getScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import tracking.HomeTracker

internal fun InspirationResolver(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): () -> HomeTracker = {
    callbacks.getScope().get(qualifier, parameters)
}
