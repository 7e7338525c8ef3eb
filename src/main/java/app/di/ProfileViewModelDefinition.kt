/*
 * Builds an EditProfileViewModel on each invoke, all resolved from the supplied Koin scope. Its
 * inputs are the customer synchronizer and repository, the error mapper and a source of
 * registration button content.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModel
import app.content.RegistrationButtonsContentSource
import app.customer2.CustomerRepository
import app.customer2.CustomerSynchronizer
import app.errors.ErrorMapper
import pl.normerix.app.presentation.dashboard.zenvara.profile.data.EditProfileViewModel

class ProfileViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val customerSynchronizer = scope.get<CustomerSynchronizer>()
        val customerRepository = scope.get<CustomerRepository>()
        val errorMapper = scope.get<ErrorMapper>()
        val registrationButtonsContentSource = scope.get<RegistrationButtonsContentSource>()
        // The synchronizer comes before the repository here, the reverse of the marketing settings
        // definition, because each definition follows its own constructor's positional order.
        return EditProfileViewModel(
            customerSynchronizer,
            customerRepository,
            errorMapper,
            registrationButtonsContentSource
        )
    }
}
