/*
 * Builds the app.pickup2 PickUpPointRepository, which needs only a PacketaApi taken from the
 * calling scope.
 */
package app.di

import api2.PacketaApi
import app.pickup2.PickUpPointRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RepositoryWrapperFactory : Function2<Scope, ParametersHolder, PickUpPointRepository> {
    /**
     * This is a different class from the app.pickuppoints class of the same name.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PickUpPointRepository = PickUpPointRepository(
        scope.get<PacketaApi>(),
    )
}
