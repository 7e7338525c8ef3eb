/*
 * Builds an AddToCartViewModel for Koin from six scope lookups: the basket adder, error mapper,
 * product details use case, cart analytics tracker, review controller and LBX tracker.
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

class CartTrackerViewModelFactoryE : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // The two named arguments fix their own slots, while the four others are bound by position
        // and must keep this order. An unresolvable type makes get throw and aborts the build.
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
