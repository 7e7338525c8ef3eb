/*
 * Builds an AddToCartViewModel with the same six dependencies and argument layout as
 * CartPaymentViewModelFactory.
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
 * The named third argument must keep its place because the three arguments after it are
 * positional. A missing binding for any type makes get throw.
 */
val CartSummaryViewModelFactory: Scope.(ParametersHolder) -> ViewModel = {
    AddToCartViewModel(
        get<BasketItemsAdder>(),
        get<ErrorMapper>(),
        getProductDetailsUseCase = get<GetProductDetailsUseCase>(),
        get<CartAnalyticsTracker>(),
        get<ReviewController>(),
        lbxTracker = get<LBXTracker>(),
    )
}
