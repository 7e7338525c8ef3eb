/*
 * Koin definition that builds a FavoritesViewModel, returned as Any, from ten dependencies; each
 * is resolved from the scope by its constructor parameter type in argument order, and a missing
 * binding aborts construction.
 */
package app.di

import app.favorites.FavoritesViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OrderSentrySingleDef : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return FavoritesViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
