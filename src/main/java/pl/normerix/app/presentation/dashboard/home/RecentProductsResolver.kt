/*
 * Defers lookup: the returned function fetches an AppStorage from the component's Koin scope when
 * called, passing the optional qualifier and parameters through.
 */
package pl.normerix.app.presentation.dashboard.home

import android.content.ComponentCallbacks
import app.di.ext.getScope
import app.account.AppStorage
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun RecentProductsResolver(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): () -> AppStorage = {
    callbacks.getScope().get(qualifier, parameters)
}
