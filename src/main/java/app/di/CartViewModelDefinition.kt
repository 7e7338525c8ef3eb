/*
 * Builds a new AddToCartViewModel on each call by resolving its six collaborators from the Koin
 * scope it is given. The class holds no fields, so one instance can serve any number of calls.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModel
import analytics.tracking.CartAnalyticsTracker
import app.cart.BasketItemsAdder
import app.errors.ErrorMapper
import app.review.ReviewController
import pl.normerix.app.data.entities.lbx.LBXTracker
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel
import similarproducts.GetProductDetailsUseCase

class CartViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val basketItemsAdder = scope.get<BasketItemsAdder>()
        val errorMapper = scope.get<ErrorMapper>()
        val getProductDetailsUseCase = scope.get<GetProductDetailsUseCase>()
        val cartAnalyticsTracker = scope.get<CartAnalyticsTracker>()
        val reviewController = scope.get<ReviewController>()
        val lbxTracker = scope.get<LBXTracker>()
        // Arguments are positional, so their order must match the AddToCartViewModel constructor.
        // Every get above runs first, so a dependency with no definition in the scope throws
        // before this line is reached.
        return AddToCartViewModel(
            basketItemsAdder,
            errorMapper,
            getProductDetailsUseCase,
            cartAnalyticsTracker,
            reviewController,
            lbxTracker
        )
    }
}
