/*
 * Koin definition that constructs the app.cart2 CartViewModel, returned as Any, with both of its
 * dependencies resolved from the scope by type.
 */
package app.di

import app.cart2.CartViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeliverySingleDef : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return CartViewModel(
            scope.get(),
            scope.get()
        )
    }

}
