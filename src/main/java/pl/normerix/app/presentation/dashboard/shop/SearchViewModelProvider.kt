/*
 * Produces a SearchViewModel via Koin on demand. Nothing is resolved at construction, and every
 * invoke gathers the store owner, creation extras and fragment scope first.
 */
package pl.normerix.app.presentation.dashboard.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.favorites.SearchViewModel

class SearchViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: ParametersDefinition?,
) : Function0<SearchViewModel> {
    /**
     * Opting in is needed because resolveViewModel belongs to Koin's internal API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): SearchViewModel {
        // The producer runs on each invoke, not at construction, so a later call may target a
        // different store.
        val storeOwner = storeOwnerProducer()
        // A supplied extras producer takes precedence over the fragment's default creation extras.
        val creationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()

        // With no explicit key, repeated calls on one store return the same SearchViewModel
        // instead of creating another.
        return resolveViewModel(
            vmClass = SearchViewModel::class,
            viewModelStore = storeOwner.viewModelStore,
            key = null,
            extras = creationExtras,
            qualifier = qualifier,
            scope = scope,
            parameters = parametersProducer,
        )
    }
}
