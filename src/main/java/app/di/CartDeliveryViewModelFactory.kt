/*
 * Builds a ReorderViewModel with the same dependencies, in the same order, as
 * CartCheckoutViewModelFactory, so a constructor change touches both lambdas.
 */
package app.di

import analytics.tracking.CartAnalyticsTracker
import app.cart.BasketItemsAdder
import app.cart2.ReorderViewModel
import app.errors.ErrorMapper
import app.review.ReviewController
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import pl.normerix.app.data.entities.lbx.LBXTracker

/**
 * A lookup that finds no binding throws before the constructor runs. Each call yields a fresh
 * instance.
 */
val CartDeliveryViewModelFactory: Scope.(ParametersHolder) -> ViewModel = {
    ReorderViewModel(
        get<BasketItemsAdder>(),
        get<ErrorMapper>(),
        get<CartAnalyticsTracker>(),
        get<ReviewController>(),
        lbxTracker = get<LBXTracker>(),
        )
}
