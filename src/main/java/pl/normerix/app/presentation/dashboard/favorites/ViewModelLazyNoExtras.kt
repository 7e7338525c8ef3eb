/*
 * Resolves a FavoritesViewModel when invoked. The instance goes into the ViewModelStore of
 * storeProducer's owner, and its Koin dependencies come from the fragment's scope.
 */
package pl.normerix.app.presentation.dashboard.favorites

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves FavoritesViewModel; extras fall back to the fragment's defaults only.
class ViewModelLazyNoExtras(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parametersProducer: Function0<ParametersHolder>?,
) : Function0<FavoritesViewModel> {

    @OptIn(KoinInternalApi::class)

    override fun invoke(): FavoritesViewModel {
        // Owners that share one store, such as the activity for several fragments, get the same
        // instance.
        val viewModelStore = storeProducer.invoke().viewModelStore
        val extras = extrasProducer?.invoke()
            ?: fragment.defaultViewModelCreationExtras

        // The scope is taken from the fragment no matter which owner holds the store.
        val scope = fragment.getKoinScope()

        // A null key lets Koin build the store key.
        return resolveViewModel(
            FavoritesViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parametersProducer,
        )
    }
}
