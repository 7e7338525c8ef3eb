/*
 * Builds ProfileViewModel for Koin from CustomerSynchronizer, DeepLinkNavigator and the
 * app.errors.ErrorMapper binding, each resolved by type without a qualifier.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import app.customer2.CustomerSynchronizer
import deeplink.DeepLinkNavigator
import app.errors.ErrorMapper as ErrorLogs
import pl.normerix.app.presentation.dashboard.zenvara.profile.ProfileViewModel

class ProfileViewModelDefinition2 : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // The three gets run in argument order, and any unbound type aborts creation of the view
        // model.
        return ProfileViewModel(
            scope.get<CustomerSynchronizer>(null, null),
            scope.get<DeepLinkNavigator>(null, null),
            scope.get<ErrorLogs>(null, null)
        )
    }
}
