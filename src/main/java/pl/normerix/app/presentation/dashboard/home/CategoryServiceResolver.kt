/*
 * Defers lookup: the returned function fetches a ProductAnalyticsTracker from the component's Koin
 * scope when called, passing the optional qualifier and parameters through.
 */
package pl.normerix.app.presentation.dashboard.home

import android.content.ComponentCallbacks
import app.analytics.ProductAnalyticsTracker
import app.di.ext.getScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun CategoryServiceResolver(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): () -> ProductAnalyticsTracker = {
    callbacks.getScope().get(qualifier, parameters)
}
