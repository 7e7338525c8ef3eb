/*
 * Resolves the BestsellersViewModel through Koin each time it is invoked, so the fragment can
 * defer the lookup. The store owner, creation extras and the fragment's Koin scope are gathered in
 * that order. They are then handed, with the qualifier and parameters, to resolveViewModel.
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
import app.bestsellers.BestsellersViewModel

class BestsellersViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: ParametersDefinition?,
) : () -> BestsellersViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): BestsellersViewModel {
        // Calling storeProducer here, not in the constructor, reads the owner at lookup time. That
        // owner's ViewModelStore decides which instance comes back.
        val viewModelStore = storeProducer().viewModelStore
        // With no extras producer, the fragment's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            vmClass = BestsellersViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parametersProducer
        )
    }
}
