/*
 * Defers lookup: the returned function fetches an OrderRepository from the component's Koin scope
 * when called, passing the optional qualifier and parameters through.
 */
package pl.normerix.app.presentation.dashboard.home

import android.content.ComponentCallbacks
import app.di.ext.getScope
import orders.OrderRepository
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun PromotionsResolver(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): () -> OrderRepository = {
    callbacks.getScope().get(qualifier, parameters)
}
