/*
 * Returns a new ProductSearchViewModel on each invoke, built from a PageState, TrackerRepository,
 * ErrorMapper and OrderRepository. Each is resolved through the given Koin scope and passed in the
 * constructor's parameter order.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import app.favorites.ProductSearchViewModel
import app.recycler.PageState
import app.search3.TrackerRepository
import orders.OrderRepository

class ProductViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // PageState comes from the scope rather than being constructed here, so its lifetime is
        // decided by its own definition in that scope.
        val pageState = scope.get<PageState>()
        val trackerRepository = scope.get<TrackerRepository>()
        val errorMapper = scope.get<ErrorMapper>()
        val orderRepository = scope.get<OrderRepository>()
        return ProductSearchViewModel(
            pageState,
            trackerRepository,
            errorMapper,
            orderRepository
        )
    }
}
