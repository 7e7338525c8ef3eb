/*
 * Creates a LoyaltyViewModel on every invoke from a loyalty status sync, the site preferences
 * repository and the error mapper. Each is looked up from the given Koin scope before
 * construction.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModel
import app.account.SitePreferencesRepository
import app.errors.ErrorMapper
import app.loyalty.LoyaltyViewModel
import app.zenvara.LoyaltyStatusSync

class SessionViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val loyaltyStatusSync = scope.get<LoyaltyStatusSync>()
        val sitePreferencesRepository = scope.get<SitePreferencesRepository>()
        val errorMapper = scope.get<ErrorMapper>()
        // Positional arguments, kept in the constructor's order.
        return LoyaltyViewModel(
            loyaltyStatusSync,
            sitePreferencesRepository,
            errorMapper
        )
    }
}
