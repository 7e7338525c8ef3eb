/*
 * Koin ViewModel definition that returns a SearchViewModel, resolving its two dependencies from
 * the scope by type; a type with no binding makes Koin throw when this is invoked.
 */
package app.di

import androidx.lifecycle.ViewModel
import app.favorites.SearchViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartCheckoutViewModelDef : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        return SearchViewModel(
            scope.get(),
            scope.get()
        )
    }

}
