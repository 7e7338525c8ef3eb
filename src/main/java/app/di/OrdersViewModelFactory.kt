/*
 * Gives a Koin definition lambda that builds an OrdersViewModel from an order loader, error
 * mapper, page state and Sentry tracker.
 */
package app.di

import app.errors.ErrorMapper
import app.orders.OrderListLoader
import app.recycler.PageState
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import pl.normerix.app.data.entities.sentry.SentryTracker
import pl.normerix.app.presentation.dashboard.zenvara.shopping.orders.OrdersViewModel

/**
 * The first three arguments are positional and follow the constructor order. sentryTracker, the
 * last one, is matched by name. A missing binding throws.
 */
val OrdersViewModelFactory: Scope.(ParametersHolder) -> ViewModel = {
    OrdersViewModel(
        get<OrderListLoader>(),
        get<ErrorMapper>(),
        get<PageState>(),
        sentryTracker = get<SentryTracker>(),
    )
}
