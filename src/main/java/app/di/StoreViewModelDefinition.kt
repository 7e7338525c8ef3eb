/*
 * Builds an AppStartupViewModel on each invoke from the app version checker, a context holder and
 * the site preferences repository, all resolved through the supplied Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.lifecycle.ViewModel
import app.account.SitePreferencesRepository
import app.context.ContextHolder
import app.startup.AppStartupViewModel
import app.version.AppVersionChecker

class StoreViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        val appVersionChecker = scope.get<AppVersionChecker>()
        val contextHolder = scope.get<ContextHolder>()
        val sitePreferencesRepository = scope.get<SitePreferencesRepository>()
        // Argument order follows the constructor. SitePreferencesRepository is the same type the
        // loyalty definition resolves.
        return AppStartupViewModel(
            appVersionChecker,
            contextHolder,
            sitePreferencesRepository
        )
    }
}
