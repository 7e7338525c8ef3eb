/*
 * Builds the app.pickuppoints PickUpPointRepository from the OlzaApi found in the calling scope.
 */
package app.di

import api2.OlzaApi
import app.pickuppoints.PickUpPointRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SingleWrapperFactory2 : Function2<Scope, ParametersHolder, PickUpPointRepository> {
    /**
     * This is not the app.pickup2 class of the same name, which takes a PacketaApi instead.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PickUpPointRepository = PickUpPointRepository(
        scope.get<OlzaApi>(),
    )

}
