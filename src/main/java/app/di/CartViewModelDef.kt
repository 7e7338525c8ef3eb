/*
 * Koin ViewModel definition that builds an AddToCartViewModel from six dependencies, each fetched
 * from the scope by the type of its constructor parameter.
 */
package app.di

import androidx.lifecycle.ViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel

class CartViewModelDef : Function2<Scope, ParametersHolder, ViewModel> {

    /**
     * Arguments resolve in order, so the first type without a binding stops construction with a
     * Koin exception and no instance is created.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        return AddToCartViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
