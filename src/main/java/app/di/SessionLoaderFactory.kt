/*
 * Builds a SessionLoader from AccountPrefs and ApiService resolved from the Koin scope, in that
 * order, ignoring the params holder.
 */
package app.di

import api2.ApiService
import app.account.AccountPrefs
import app.session.SessionLoader
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SessionLoaderFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val accountPrefs = scope.get<AccountPrefs>(qualifier = null, parameters = null)
        val apiService = scope.get<ApiService>(qualifier = null, parameters = null)
        // The ApiService used here is the same unqualified definition that MarketConfigFactory
        // passes to SitePreferencesRepository.
        return SessionLoader(accountPrefs, apiService)
    }
}
