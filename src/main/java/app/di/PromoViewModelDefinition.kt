/*
 * Builds ShopFiltersViewModel for Koin with the scope's default SitePreferencesRepository and
 * ignores the request parameters.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import app.account.SitePreferencesRepository
import refinement.ShopFiltersViewModel

class PromoViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Koin throws here if SitePreferencesRepository has no unqualified binding.
        return ShopFiltersViewModel(scope.get<SitePreferencesRepository>(null, null))
    }
}
