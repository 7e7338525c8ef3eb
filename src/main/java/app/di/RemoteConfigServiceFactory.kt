/*
 * Resolves three inputs from the Koin scope and passes them positionally into a new
 * AnalyticsBundleFactory, with injected parameters ignored.
 */
package app.di

import analytics.AnalyticsBundleFactory
import app.account.AccountPrefs
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.session.AppSessionConfigProvider
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns an AnalyticsBundleFactory, the type most tracker factories here resolve, built from
 * account prefs, FirebaseRemoteConfig and session config.
 */
class RemoteConfigServiceFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val accountPrefs = scope.get<AccountPrefs>(qualifier = null, parameters = null)
        // FirebaseRemoteConfig is taken from the Koin scope rather than created here, so a
        // definition for it must exist or this lookup throws.
        val remoteConfig = scope.get<FirebaseRemoteConfig>(qualifier = null, parameters = null)
        val appSessionConfigProvider = scope.get<AppSessionConfigProvider>(qualifier = null, parameters = null)
        // The AppSessionConfigProvider used here is the same unqualified definition that
        // MarketConfigFactory hands to SitePreferencesRepository.
        return AnalyticsBundleFactory(accountPrefs, remoteConfig, appSessionConfigProvider)
    }
}
