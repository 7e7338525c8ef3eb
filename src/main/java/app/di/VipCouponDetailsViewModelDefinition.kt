/*
 * Builds CouponActivationViewModel for Koin from the scope's default CouponRedeemer and
 * SentryTracker.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import app.jalranix.CouponRedeemer
import pl.normerix.app.data.entities.sentry.SentryTracker
import pl.normerix.app.presentation.dashboard.zenvara.coupons.vipcouponsdetails.CouponActivationViewModel

/**
 * Implementing Function2<Scope, ParametersHolder, ViewModel> gives the class the shape of a Koin
 * definition, Scope.(ParametersHolder) -> ViewModel.
 */
class VipCouponDetailsViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Both lookups are positional and unqualified, and the view model is never created if
        // either one fails.
        return CouponActivationViewModel(
            scope.get<CouponRedeemer>(null, null),
            scope.get<SentryTracker>(null, null)
        )
    }
}
