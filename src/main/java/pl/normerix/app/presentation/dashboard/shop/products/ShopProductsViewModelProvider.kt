/*
 * Produces ShopProductsViewModel through Koin each time it is invoked, which lets the fragment
 * defer the lookup. The store owner, creation extras and the fragment's Koin scope are collected.
 * They are then handed, with the qualifier and parameters, to resolveViewModel.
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

class ShopProductsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: ParametersDefinition?,
) : () -> ShopProductsViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ShopProductsViewModel {
        // Because storeProducer is called here, the owner is chosen at lookup time and decides
        // which stored instance comes back.
        val viewModelStore = storeProducer().viewModelStore
        // No extrasProducer means the fragment's default extras apply.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            vmClass = ShopProductsViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parametersProducer,
        )
    }
}
