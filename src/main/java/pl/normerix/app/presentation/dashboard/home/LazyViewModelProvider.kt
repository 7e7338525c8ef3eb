/*
 * Resolves a ProductNotifyViewModel on demand through Koin; the file-level opt-in permits use of
 * declarations marked KoinInternalApi. The instance is placed in the store of the owner returned
 * by storeOwnerProducer, so its lifetime follows that owner, while dependencies come from the
 * fragment's Koin scope.
 */
@file:OptIn(KoinInternalApi::class)

package pl.normerix.app.presentation.dashboard.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.favorites.ProductNotifyViewModel

// Resolves the view model through Koin, falling back to the fragment's default creation extras.
class LazyViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parametersProducer: (() -> ParametersHolder)?,
) : () -> ViewModel {

    /**
     * storeOwnerProducer is called on each invoke. With a null qualifier the unqualified
     * ProductNotifyViewModel definition is looked up, and parametersProducer reaches Koin as a
     * lambda rather than as evaluated parameters.
     */
    override fun invoke(): ViewModel = resolveViewModel(
        vmClass = ProductNotifyViewModel::class,
        viewModelStore = storeOwnerProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier = qualifier,
        scope = fragment.getKoinScope(),
        parameters = parametersProducer
    )
}
