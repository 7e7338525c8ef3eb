/*
 * Produces the ShopStateViewModel from the store of the owner given by the store producer, so
 * repeated calls with the same owner yield one instance.
 */
package pl.normerix.app.presentation.dashboard.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.favorites.ShopStateViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the view model from Koin in the view model store of the owner given by [storeProducer]. */
class KoinViewModelProviderE(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : Function0<ShopStateViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ShopStateViewModel {
        val viewModelStore = storeProducer().viewModelStore
        // Custom extras are used when supplied, otherwise the fragment's defaults.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // Koin definitions are looked up in the fragment's scope, whichever owner supplied the
        // store.
        val scope = fragment.getKoinScope()
        // The qualifier also separates instances: two different qualifiers give two view models of
        // this type in one store.
        return resolveViewModel(
            ShopStateViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
