/*
 * Koin definition that builds a PlpViewModel, returned as Any, resolving both of its constructor
 * arguments from the given scope by their parameter types.
 */
package app.di

import app.favorites.PlpViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AccountSingleDef : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return PlpViewModel(
            scope.get(),
            scope.get()
        )
    }

}
