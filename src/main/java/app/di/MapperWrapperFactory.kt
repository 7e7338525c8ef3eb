/*
 * Produces a WeltaBexRepository for Koin from two dependencies held by the calling scope.
 */
package app.di

import api2.ApiService
import app.partners.WeltaBexRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.data.entities.contents.ApiContentMapper

/**
 * Builds WeltaBexRepository; arguments are positional, so ApiService must stay before
 * ApiContentMapper.
 */
class MapperWrapperFactory : Function2<Scope, ParametersHolder, WeltaBexRepository> {
    /**
     * Each call constructs a fresh repository, and both lookups go through the scope the factory
     * is invoked with.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): WeltaBexRepository = WeltaBexRepository(
        scope.get<ApiService>(),
        scope.get<ApiContentMapper>(),
    )
}
