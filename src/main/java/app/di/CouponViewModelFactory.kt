/*
 * Gives a Koin definition lambda that builds a CouponViewModel, which takes no constructor
 * arguments and needs nothing from the scope.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import pl.normerix.app.presentation.dashboard.cart.coupon.CouponViewModel

val CouponViewModelFactory: Scope.(ParametersHolder) -> ViewModel = {
    CouponViewModel()
}
