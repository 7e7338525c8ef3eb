/*
 * Returns a fresh ProductQuantityViewModel on each invoke; its constructor takes no arguments, so
 * the scope and parameters go unread.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.ViewModel
import app.product.quantity.ProductQuantityViewModel

class EmptyListViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        return ProductQuantityViewModel()
    }
}
