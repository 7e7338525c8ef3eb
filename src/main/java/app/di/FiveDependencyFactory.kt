/*
 * Builds a LoyaltyStatusSync from five scope lookups: site preferences, token manager, loyalty
 * program repository, status tracker and guest checker.
 */
package app.di

import app.account.SitePreferencesRepository
import app.auth.GuestChecker
import app.auth3.AuthTokenManager
import app.loyalty2.LoyaltyProgramRepository
import app.jalranix.LoyaltyStatusTracker
import app.zenvara.LoyaltyStatusSync
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FiveDependencyFactory : Function2<Scope, ParametersHolder, LoyaltyStatusSync> {
    /**
     * The five lookups run in argument order, so the first type that cannot be resolved throws and
     * the later lookups are not attempted.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoyaltyStatusSync = LoyaltyStatusSync(
        scope.get<SitePreferencesRepository>(),
        scope.get<AuthTokenManager>(),
        scope.get<LoyaltyProgramRepository>(),
        scope.get<LoyaltyStatusTracker>(),
        scope.get<GuestChecker>(),
    )
}
