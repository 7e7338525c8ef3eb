/*
 * Creates a ProductSearchViewModel for Koin from four dependencies looked up in the calling scope.
 */
package app.di

import androidx.lifecycle.ViewModel
import app.favorites.ProductSearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CheckoutViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Each untyped get infers its type from the matching constructor parameter, so editing that
     * constructor changes what gets resolved.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): ViewModel =
        ProductSearchViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
