/*
 * Builds a SitePreferencesRepository: five dependencies are resolved from the Koin scope and
 * passed positionally to its constructor, while the params holder is ignored.
 */
package app.di

import api2.ApiService
import app.account.AppStorage
import app.account.SitePreferencesRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.session.AppSessionConfigProvider
import pl.normerix.app.data.entities.SitePreferencesMapper
import pl.normerix.app.data.market.MarketConfigurationProvider

class MarketConfigFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The market configuration provider goes first because the constructor expects it first;
        // swapping any two arguments of different types would stop this from compiling.
        val marketConfigProvider = scope.get<MarketConfigurationProvider>(qualifier = null, parameters = null)
        val appStorage = scope.get<AppStorage>(qualifier = null, parameters = null)
        val apiService = scope.get<ApiService>(qualifier = null, parameters = null)
        val sitePreferencesMapper = scope.get<SitePreferencesMapper>(qualifier = null, parameters = null)
        val appSessionConfigProvider = scope.get<AppSessionConfigProvider>(qualifier = null, parameters = null)
        // This repository type is in turn resolved by LbxTrackerFactory for LBXTracker.
        // AppSessionConfigProvider is the same unqualified definition that
        // RemoteConfigServiceFactory hands to AnalyticsBundleFactory.
        return SitePreferencesRepository(marketConfigProvider, appStorage, apiService, sitePreferencesMapper, appSessionConfigProvider)
    }
}
