/*
 * Gives a Koin definition lambda that builds a ReorderViewModel, resolving its five dependencies
 * from the receiver scope in argument order.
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
 * The first four arguments are positional and must follow the constructor's parameter order. Only
 * lbxTracker is matched by name.
 */
val CartCheckoutViewModelFactory: Scope.(ParametersHolder) -> ViewModel = {
    ReorderViewModel(
        get<BasketItemsAdder>(),
        get<ErrorMapper>(),
        get<CartAnalyticsTracker>(),
        get<ReviewController>(),
        lbxTracker = get<LBXTracker>(),
        )
}
