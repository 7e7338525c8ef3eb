/*
 * Produces an AddToCartViewModel for Koin, pulling its six collaborators from the given scope:
 * basket adder, error mapper, product details use case, cart analytics tracker, review controller
 * and LBX tracker.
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

class CartTrackerViewModelFactoryC : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // Only the product details use case and the LBX tracker are named, so the remaining
        // arguments depend on their order. Any dependency the scope cannot resolve makes get
        // throw.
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
