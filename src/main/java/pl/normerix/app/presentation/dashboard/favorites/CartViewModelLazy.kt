package pl.normerix.app.presentation.dashboard.favorites

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import pl.normerix.app.presentation.dashboard.cart.AddToCartViewModel

// Resolves AddToCartViewModel; extras fall back to the fragment's defaults only.
class CartViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Ld.a_2?,
    private val storeProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<S2.a_2>?,
    private val parametersProducer: Function0<*>?,
) : Function0<AddToCartViewModel> {

    override fun invoke(): AddToCartViewModel {
        // Only the store is taken from the owner; its own default extras are ignored.
        val viewModelStore = storeProducer.invoke().viewModelStore

        // Without a supplier, the fragment's defaults are used even if the store belongs to the
        // activity.
        val extras = extrasProducer?.invoke()
            ?: fragment.defaultViewModelCreationExtras

        val scope = rd.a_2.a(fragment)

        return vd.a_2.c(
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
