/*
 * Produces the ProductNotifyViewModel stored for the owner chosen by the store producer, creating
 * it through Koin in the fragment's scope only when it is absent.
 */
package pl.normerix.app.presentation.dashboard.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.favorites.ProductNotifyViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the view model from Koin in the view model store of the owner given by [storeProducer]. */
class KoinViewModelProviderD(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : Function0<ProductNotifyViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ProductNotifyViewModel {
        // This runs before anything else on each call; the returned owner's store decides the view
        // model's lifetime, which ends when that owner is finally cleared.
        val viewModelStore = storeProducer().viewModelStore
        // A null extras producer means the fragment's default creation extras are handed to the
        // factory.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            ProductNotifyViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
