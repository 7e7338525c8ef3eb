/*
 * Builds a SearchHistory on top of the AppStorage resolved from the Koin scope;
 * MarketConfigFactory passes the same unqualified AppStorage to SitePreferencesRepository.
 */
package app.di

import app.account.AppStorage
import app.account.SearchHistory
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SearchHistoryFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val appStorage = scope.get<AppStorage>(qualifier = null, parameters = null)
        return SearchHistory(appStorage)
    }
}
