/*
 * Lazily obtains a ShopViewModel from Koin. Each invoke asks the producers for a store owner and
 * extras, takes the fragment's scope, and resolves against that store.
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

class ShopViewModelProvider2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: ParametersDefinition?,
) : Function0<ShopViewModel> {
    /**
     * resolveViewModel is Koin-internal API, so this opt-in is needed for the call.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ShopViewModel {
        // The owner is read at call time, so the store depends on the producer's current answer.
        val storeOwner = storeOwnerProducer()
        // The fragment's default creation extras are used only when the extras producer is null.
        val creationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()

        // A null key means repeated calls on one store share a single ShopViewModel.
        return resolveViewModel(
            vmClass = ShopViewModel::class,
            viewModelStore = storeOwner.viewModelStore,
            key = null,
            extras = creationExtras,
            qualifier = qualifier,
            scope = scope,
            parameters = parametersProducer,
        )
    }
}
