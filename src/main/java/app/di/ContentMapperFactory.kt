/*
 * Builds an ApiContentMapper for Koin by resolving the scope's JsonConfig and passing it to the
 * mapper; invoke forwards to create, so both entry points give the same object type.
 */
package app.di

import app.ui.extensions.JsonConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import pl.normerix.app.data.entities.contents.ApiContentMapper

/** Koin definition that builds an [ApiContentMapper] from the scope's [JsonConfig]. */
class ContentMapperFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    public fun create(scope: Scope, parameters: ParametersHolder): ApiContentMapper {
        // The null qualifier and null parameters ask Koin for the unqualified JsonConfig
        // definition, and the lookup throws if none is registered.
        return ApiContentMapper(scope.get<JsonConfig>(JsonConfig::class, null, null))
    }

    override fun invoke(p1: Scope, p2: ParametersHolder): Any = create(p1, p2)
}
