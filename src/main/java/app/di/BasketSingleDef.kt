/*
 * Koin definition that creates a ProductNotifyViewModel, returned as Any; each of its six
 * constructor arguments is looked up in the scope by its declared type, left to right, on every
 * invocation.
 */
package app.di

import app.favorites.ProductNotifyViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BasketSingleDef : Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return ProductNotifyViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
