package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import app.customer2.CustomerSynchronizer
import deeplink.DeepLinkNavigator
import errors.ErrorLogs
import pl.normerix.app.presentation.dashboard.zenvara.profile.ProfileViewModel

class ProfileViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // ProfileViewModel receives CustomerSynchronizer, DeepLinkNavigator and ErrorLogs from
        // default bindings. A missing one makes Koin throw when the view model is requested.
        return ProfileViewModel(
            customerSynchronizer = scope.get<CustomerSynchronizer>(null, null),
            deepLinkNavigator = scope.get<DeepLinkNavigator>(null, null),
            errorLogs = scope.get<ErrorLogs>(null, null)
        )
    }
}
