/*
 * Builds ChangeEmailViewModel for Koin by resolving its three collaborators from the requesting
 * scope and passing each one by parameter name.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import app.customer2.PasswordVerifier
import profile.UpdateCustomerUseCase
import errors.ErrorLogs
import pl.normerix.app.presentation.dashboard.zenvara.profile.change.email.ChangeEmailViewModel

class ChangeEmailViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // ErrorLogs here is the errors.ErrorLogs type, not the aliased app.errors.ErrorMapper, so
        // that type needs its own default binding.
        return ChangeEmailViewModel(
            passwordVerifier = scope.get<PasswordVerifier>(null, null),
            updateCustomer = scope.get<UpdateCustomerUseCase>(null, null),
            errorLogs = scope.get<ErrorLogs>(null, null)
        )
    }
}
