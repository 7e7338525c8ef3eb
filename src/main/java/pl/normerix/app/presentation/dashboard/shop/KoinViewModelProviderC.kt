/*
 * Produces the AddToCartViewModel from whatever ViewModelStore the store producer points at,
 * asking Koin to build it in the fragment's scope when the store has none.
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
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel

/** Resolves the view model from Koin in the view model store of the owner given by [storeProducer]. */
class KoinViewModelProviderC(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : Function0<AddToCartViewModel> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AddToCartViewModel {
        // Returning the host activity here lets several fragments share one AddToCartViewModel;
        // returning the fragment keeps one per fragment.
        val viewModelStore = storeProducer().viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        // The instance is keyed by type and qualifier, so later calls with the same store return
        // the existing view model and the new parameters go unused.
        return resolveViewModel(
            AddToCartViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
