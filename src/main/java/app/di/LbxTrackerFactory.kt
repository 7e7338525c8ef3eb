/*
 * Builds an LBXTracker from the LbxAnalyticsApi, the SitePreferencesRepository and AccountPrefs
 * resolved from the Koin scope; the params holder is ignored.
 */
package app.di

import api2.LbxAnalyticsApi
import app.account.AccountPrefs
import app.account.SitePreferencesRepository
import pl.normerix.app.data.entities.lbx.LBXTracker
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LbxTrackerFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val lbxAnalyticsApi = scope.get<LbxAnalyticsApi>(qualifier = null, parameters = null)
        // MarketConfigFactory in this package is what constructs a SitePreferencesRepository, from
        // five further dependencies.
        val sitePreferencesRepository = scope.get<SitePreferencesRepository>(qualifier = null, parameters = null)
        val accountPrefs = scope.get<AccountPrefs>(qualifier = null, parameters = null)
        return LBXTracker(lbxAnalyticsApi, sitePreferencesRepository, accountPrefs)
    }
}
