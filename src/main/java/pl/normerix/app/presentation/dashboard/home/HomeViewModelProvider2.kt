/*
 * Resolves a SearchViewModel2 through Koin for a fragment when invoked, using the store owner,
 * qualifier, extras and parameters the caller supplies.
 */
package pl.normerix.app.presentation.dashboard.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.favorites.SearchViewModel2

class HomeViewModelProvider2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parametersProvider: ParametersDefinition?,
) : () -> SearchViewModel2 {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): SearchViewModel2 {
        // The owner is fetched anew on every call and is not cached.
        val viewModelStore = ownerProvider().viewModelStore
        // Extras fall back to the fragment's default creation extras only when no extras provider
        // was given, and the Koin scope is always the fragment's.
        return resolveViewModel(
            SearchViewModel2::class,
            viewModelStore,
            extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parametersProvider,
        )
    }
}
