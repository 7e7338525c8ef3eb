/*
 * Resolves a SearchViewModel2 through Koin only when invoked. Each call takes the store owner and
 * extras from the producers and the scope from the fragment.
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
import app.favorites.SearchViewModel2

class SearchShortcutsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: ParametersDefinition?,
) : Function0<SearchViewModel2> {
    /**
     * The opt-in is required because resolveViewModel is marked as Koin-internal API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): SearchViewModel2 {
        // The owner is fetched per call, so the store used is whatever the producer returns at
        // that moment.
        val storeOwner = storeOwnerProducer()
        // The fragment's default creation extras apply only when no extras producer was given.
        val creationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // Lookups use the fragment's Koin scope even if the store belongs to another owner.
        val scope = fragment.getKoinScope()

        // Without an explicit key, repeated calls on one store return the same
        // SearchViewModel2.
        return resolveViewModel(
            vmClass = SearchViewModel2::class,
            viewModelStore = storeOwner.viewModelStore,
            key = null,
            extras = creationExtras,
            qualifier = qualifier,
            scope = scope,
            parameters = parametersProducer,
        )
    }
}
