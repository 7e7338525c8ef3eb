/*
 * Koin definition that returns a new SignedInViewModel, typed as Any, whose single constructor
 * dependency is resolved from the scope by its type.
 */
package app.di

import app.favorites.SignedInViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CheckoutSingleDef : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return SignedInViewModel(
            scope.get()
        )
    }

}
