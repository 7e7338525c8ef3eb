/*
 * Creates or reuses an AddToCartViewModel on demand. The owner from storeProducer gives the
 * ViewModelStore, creation extras are picked, the fragment supplies the Koin scope, and
 * resolveViewModel combines them.
 */
package pl.normerix.app.presentation.dashboard.favorites

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves AddToCartViewModel; extras fall back to the fragment's defaults only.
class CartViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parametersProducer: Function0<ParametersHolder>?,
) : Function0<AddToCartViewModel> {

    @OptIn(KoinInternalApi::class)

    override fun invoke(): AddToCartViewModel {
        // The store decides reuse: two calls whose owners share one store get the same instance.
        val viewModelStore = storeProducer.invoke().viewModelStore

        val extras = extrasProducer?.invoke()
            ?: fragment.defaultViewModelCreationExtras

        // The scope always comes from the fragment, even if the store belongs to its activity.
        val scope = fragment.getKoinScope()

        // A null key lets Koin derive the store key itself.
        return resolveViewModel(
            AddToCartViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parametersProducer,
        )
    }
}
