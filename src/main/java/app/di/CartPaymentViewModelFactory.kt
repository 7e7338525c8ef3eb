/*
 * Gives a Koin definition lambda that builds an AddToCartViewModel from six dependencies, looked
 * up left to right in the receiver scope.
 */
package app.di

import analytics.tracking.CartAnalyticsTracker
import app.cart.BasketItemsAdder
import app.errors.ErrorMapper
import app.review.ReviewController
import similarproducts.GetProductDetailsUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import pl.normerix.app.data.entities.lbx.LBXTracker
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel

/**
 * getProductDetailsUseCase is named but stays in its own third position. Kotlin requires this when
 * positional arguments follow a named one, so moving it would not compile.
 */
val CartPaymentViewModelFactory: Scope.(ParametersHolder) -> ViewModel = {
    AddToCartViewModel(
        get<BasketItemsAdder>(),
        get<ErrorMapper>(),
        getProductDetailsUseCase = get<GetProductDetailsUseCase>(),
        get<CartAnalyticsTracker>(),
        get<ReviewController>(),
        lbxTracker = get<LBXTracker>(),
    )
}
