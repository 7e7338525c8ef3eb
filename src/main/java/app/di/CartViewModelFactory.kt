/*
 * Returns a new AddToCartViewModel for Koin, wiring in the basket adder, error mapper, product
 * details use case, cart analytics tracker, review controller and LBX tracker from the calling
 * scope.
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

class CartViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // The positional arguments must keep their constructor positions because named ones sit
        // among them. A missing definition makes Koin's get throw here.
        return AddToCartViewModel(
            scope.get<BasketItemsAdder>(),
            scope.get<ErrorMapper>(),
            getProductDetailsUseCase = scope.get<GetProductDetailsUseCase>(),
            scope.get<CartAnalyticsTracker>(),
            scope.get<ReviewController>(),
            lbxTracker = scope.get<LBXTracker>(),
        )
    }
}
