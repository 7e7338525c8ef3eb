/*
 * Gives a Koin definition lambda that builds an AddCouponViewModel from three scope-resolved
 * dependencies.
 */
package app.di

import analytics.tracking.CartAnalyticsTracker
import app.coupon.ApplyCouponUseCase
import app.errors.ErrorMapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import pl.normerix.app.presentation.dashboard.cart.coupon.AddCouponViewModel

/**
 * All arguments are positional, so their order must match the constructor's parameters.
 */
val CouponCheckoutViewModelFactory: Scope.(ParametersHolder) -> ViewModel = {
    AddCouponViewModel(
        get<ApplyCouponUseCase>(),
        get<ErrorMapper>(),
        get<CartAnalyticsTracker>(),
    )
}
