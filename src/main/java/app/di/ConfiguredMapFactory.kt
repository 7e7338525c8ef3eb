/*
 * Builds a StoreShippingRepository from the same three scope lookups as the store factory:
 * ApiService, MapConfig and JsonConfig.
 */
package app.di

import api2.ApiService
import app.ui.extensions.JsonConfig
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.data.entities.MapConfig
import shipping.StoreShippingRepository

class ConfiguredMapFactory : Function2<Scope, ParametersHolder, StoreShippingRepository> {
    /**
     * Each call returns a new instance, and any of the three lookups that throws stops
     * construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StoreShippingRepository = StoreShippingRepository(
        scope.get<ApiService>(),
        scope.get<MapConfig>(),
        scope.get<JsonConfig>(),
    )

}
