/*
 * Builds a PickupPointRepository from the WellarixApi client and SitePreferencesRepository found
 * in the requesting scope.
 */
package app.di

import api2.WellarixApi
import app.account.SitePreferencesRepository
import app.wellarix.PickupPointRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PairInstanceFactory :
    Function2<Scope, ParametersHolder, PickupPointRepository> {
    /**
     * Both lookups run on every call, and a new repository is returned each time.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PickupPointRepository =
        PickupPointRepository(
            scope.get<WellarixApi>(), scope.get<SitePreferencesRepository>()
        )

}
