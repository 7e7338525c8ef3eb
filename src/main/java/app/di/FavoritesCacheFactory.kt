/*
 * Each invocation constructs a new FavoritesCache with no arguments, reading neither the scope nor
 * the params holder.
 */
package app.di

import app.favorites2.FavoritesCache
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FavoritesCacheFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return FavoritesCache()
    }
}
