/*
 * Gives a Koin definition lambda that builds a ChangePhoneViewModel from a CustomerRepository and
 * an ErrorMapper.
 */
package app.di

import app.customer2.CustomerRepository
import app.errors.ErrorMapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import pl.normerix.app.presentation.dashboard.zenvara.profile.change.phone.ChangePhoneViewModel

/**
 * Each call creates a new instance. get throws if either dependency has no binding.
 */
val PhoneChangeViewModelFactory: Scope.(ParametersHolder) -> ViewModel = {
    ChangePhoneViewModel(
        get<CustomerRepository>(),
        get<ErrorMapper>(),
    )
}
