/*
 * Builds an AddressSaveViewModel for Koin from three dependencies in the calling scope: the
 * update-address use case, the add-address use case and the error mapper.
 */
package app.di

import address.AddCustomerAddress
import address.UpdateCustomerAddress
import androidx.lifecycle.ViewModel
import app.errors.ErrorMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.presentation.dashboard.zenvara.profile.address.AddressSaveViewModel

class AddressViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * The arguments are positional, so they must stay in constructor order: update use case, then
     * add use case, then error mapper.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ViewModel =
        AddressSaveViewModel(
            scope.get<UpdateCustomerAddress>(),
            scope.get<AddCustomerAddress>(),
            scope.get<ErrorMapper>(),
        )
}
