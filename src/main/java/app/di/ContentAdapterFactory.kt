/*
 * Builds a ShipmentBannerRepository from the ApiService and ApiContentMapper held by the calling
 * scope.
 */
package app.di

import api2.ApiService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.data.entities.contents.ApiContentMapper
import shipping.ShipmentBannerRepository

class ContentAdapterFactory : Function2<Scope, ParametersHolder, ShipmentBannerRepository> {
    /**
     * Takes a Scope and a ParametersHolder, the same shape as a Koin definition, so an instance
     * can be used where a definition lambda is expected.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShipmentBannerRepository = ShipmentBannerRepository(
        scope.get<ApiService>(),
        scope.get<ApiContentMapper>(),
    )
}
