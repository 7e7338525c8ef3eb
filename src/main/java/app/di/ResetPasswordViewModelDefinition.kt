/*
 * Builds ResetPasswordViewModel for Koin from the scope's default CustomerAuthEmailUseCase and the
 * app.errors.ErrorMapper binding, imported here as ErrorLogs.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import app.customer.CustomerAuthEmailUseCase
import app.errors.ErrorMapper as ErrorLogs
import pl.normerix.app.presentation.auth.signIn.resetPassword.ResetPasswordViewModel

class ResetPasswordViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Parameters given with the request are not forwarded, so both values come only from the
        // scope.
        return ResetPasswordViewModel(
            scope.get<CustomerAuthEmailUseCase>(null, null),
            scope.get<ErrorLogs>(null, null)
        )
    }
}
