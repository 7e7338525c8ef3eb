/*
 * Builds PartialShippingRenouncementViewModel for Koin from a SupplementTextRepository and a
 * ShippingTracker taken from the requesting scope.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import tracking.ShippingTracker
import androidx.lifecycle.ViewModel
import app.data.repository.SupplementTextRepository
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.partial.renouncement.PartialShippingRenouncementViewModel

class RenouncementViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // The repository is passed by position and the tracker by name; both lookups are
        // unqualified and throw if the type is unbound.
        return PartialShippingRenouncementViewModel(
            scope.get<SupplementTextRepository>(null, null),
            shippingTracker = scope.get<ShippingTracker>(null, null)
        )
    }
}
