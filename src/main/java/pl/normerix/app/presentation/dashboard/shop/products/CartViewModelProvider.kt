/*
 * Looks up AddToCartViewModel through Koin whenever invoked, letting the fragment hold the lookup
 * as a lazy producer. Each call reads the store owner, chooses the extras and takes the fragment's
 * Koin scope. It passes those, with the qualifier and parameters, to resolveViewModel.
 */
package pl.normerix.app.presentation.dashboard.shop.products

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel

class CartViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: ParametersDefinition?,
) : () -> AddToCartViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AddToCartViewModel {
        // Which owner storeProducer returns decides the ViewModelStore, and so which existing
        // instance can be reused.
        val viewModelStore = storeProducer().viewModelStore
        // A null extrasProducer falls back to the fragment's default creation extras.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            vmClass = AddToCartViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parametersProducer
        )
    }
}
