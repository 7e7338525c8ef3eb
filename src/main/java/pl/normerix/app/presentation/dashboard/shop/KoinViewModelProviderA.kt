/*
 * Produces the SearchViewModel held in a ViewModelStore, letting Koin create it the first time;
 * the store owner, creation extras, qualifier and parameters all come from the constructor.
 */
package pl.normerix.app.presentation.dashboard.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.favorites.SearchViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the view model from Koin in the view model store of the owner given by [storeProducer]. */
class KoinViewModelProviderA(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : Function0<SearchViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): SearchViewModel {
        // The store producer runs first and on every call, so the owner it returns decides which
        // store, and therefore which shared instance, is used.
        val viewModelStore = storeProducer().viewModelStore
        // Without an extras producer, the fragment's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            SearchViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
