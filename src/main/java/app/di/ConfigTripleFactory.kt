/*
 * Builds a StoreRepository for Koin by resolving ApiService, MapConfig and JsonConfig from the
 * calling scope.
 */
package app.di

import api2.ApiService
import app.store.StoreRepository
import app.ui.extensions.JsonConfig
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.data.entities.MapConfig

class ConfigTripleFactory : Function2<Scope, ParametersHolder, StoreRepository> {
    /**
     * Arguments are positional and resolved left to right, so their order must match the
     * StoreRepository constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StoreRepository = StoreRepository(
        scope.get<ApiService>(),
        scope.get<MapConfig>(),
        scope.get<JsonConfig>(),
    )
}
