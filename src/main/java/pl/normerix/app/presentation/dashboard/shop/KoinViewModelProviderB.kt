/*
 * Produces the BestsellersViewModel kept in the chosen ViewModelStore; Koin builds it only when
 * that store has none for this type and qualifier.
 */
package pl.normerix.app.presentation.dashboard.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.bestsellers.BestsellersViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the view model from Koin in the view model store of the owner given by [storeProducer]. */
class KoinViewModelProviderB(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : Function0<BestsellersViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): BestsellersViewModel {
        val viewModelStore = storeProducer().viewModelStore
        // An explicit extras producer wins; a null one falls back to the fragment's default
        // creation extras.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The scope comes from the fragment even when the store belongs to another owner, such as
        // the host activity.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            BestsellersViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
