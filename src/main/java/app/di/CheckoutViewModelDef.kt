/*
 * Koin ViewModel definition that constructs a ProductSearchViewModel from four constructor
 * arguments pulled from the scope, with Koin choosing each binding from the parameter type
 * inferred at that position.
 */
package app.di

import androidx.lifecycle.ViewModel
import app.favorites.ProductSearchViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CheckoutViewModelDef : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        return ProductSearchViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
