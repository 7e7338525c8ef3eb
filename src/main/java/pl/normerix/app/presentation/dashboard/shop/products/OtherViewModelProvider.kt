/*
 * Resolves ProductNotifyViewModel through Koin on each invoke, so the fragment can keep it as a
 * deferred producer. It gathers the store owner, the creation extras and the fragment's Koin
 * scope. It then passes them, with the qualifier and parameters, to resolveViewModel.
 */
package pl.normerix.app.presentation.dashboard.shop.products

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.favorites.ProductNotifyViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class OtherViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: ParametersDefinition?,
) : () -> ProductNotifyViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ProductNotifyViewModel {
        // The ViewModelStore comes from whatever owner storeProducer yields at call time, and that
        // store decides which instance is reused.
        val viewModelStore = storeProducer().viewModelStore
        // A missing extrasProducer means the fragment's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            vmClass = ProductNotifyViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parametersProducer
        )
    }
}
