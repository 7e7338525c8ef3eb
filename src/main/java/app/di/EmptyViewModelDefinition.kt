/*
 * Returns a new ProductReviewFiltersViewModel on every invoke. Its constructor takes no arguments,
 * so nothing is looked up from the scope.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import app.productreviews.filters.ProductReviewFiltersViewModel

class EmptyViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        return ProductReviewFiltersViewModel()
    }
}
