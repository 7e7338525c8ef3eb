/*
 * Builds CountryPickerViewModel for Koin from the default AppCountriesLoader in the requesting
 * scope.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import app.market.AppCountriesLoader
import pl.normerix.app.presentation.country.CountryPickerViewModel

class CountryViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // The definition parameters are never read, so a caller cannot supply a different loader
        // here.
        return CountryPickerViewModel(
            scope.get<AppCountriesLoader>(null, null)
        )
    }
}
