/*
 * Supplies Koin with an AddToCartViewModel built from six dependencies in the calling scope: the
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

class CartTrackerViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // The positional arguments must stay at their constructor positions around the two named
        // ones. If the scope has no definition for any of the six types, Koin's get throws and
        // construction fails.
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
