package pl.normerix.app.presentation.dashboard.home

import android.content.ComponentCallbacks
import app.di.ext.getScope
import app.repository.OrderRepository
import org.koin.core.qualifier.Qualifier

/**
 * Deferred lookup: the scope is asked on every call of the returned function.
 */
internal fun PromotionsResolver(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier? = null,
    parameters: (() -> Any)? = null
): () -> OrderRepository = {
    callbacks.getScope().get(qualifier, parameters)
}
