/*
 * Hands Koin a new AddToCartViewModel on each invocation, with the basket adder, error mapper,
 * product details use case, cart analytics tracker, review controller and LBX tracker all taken
 * from the supplied scope.
 */
package app.di

import analytics.tracking.CartAnalyticsTracker
import app.cart.BasketItemsAdder
import app.errors.ErrorMapper
import app.review.ReviewController
import similarproducts.GetProductDetailsUseCase
import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.data.entities.lbx.LBXTracker
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel

class CartTrackerViewModelFactoryD : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // The unnamed arguments are matched by position, so reordering them, or the constructor,
        // breaks the mapping. Koin's get throws when any listed type has no definition in the
        // scope.
        val viewModel = AddToCartViewModel(
            scope.get<BasketItemsAdder>(),
            scope.get<ErrorMapper>(),
            getProductDetailsUseCase = scope.get<GetProductDetailsUseCase>(),
            scope.get<CartAnalyticsTracker>(),
            scope.get<ReviewController>(),
            lbxTracker = scope.get<LBXTracker>()
        )
        return viewModel
    }
}
