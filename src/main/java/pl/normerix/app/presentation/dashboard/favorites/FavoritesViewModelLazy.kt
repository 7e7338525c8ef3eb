package pl.normerix.app.presentation.dashboard.favorites

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.cart2.CartViewModel

// Resolves CartViewModel from the owner's store; extras fall back to the owner's
// (when it is a ComponentActivity) and then to the fragment's defaults.
class FavoritesViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Ld.a_2?,
    private val storeProducer: Function0<ViewModelStoreOwner>,        // ViewModelStoreOwner supplier
    private val extrasProducer: Function0<S2.a_2>?,                   // extras supplier
    private val parametersProducer: Function0<*>?,                    // optional parameters
) : Function0<CartViewModel> {

    override fun invoke(): CartViewModel {
        // Fetched once so the cast below checks the same owner whose store is used.
        val storeOwner = storeProducer.invoke()
        val viewModelStore = storeOwner.viewModelStore

        // An explicit supplier wins; the fragment's defaults apply only when the owner is not a
        // ComponentActivity.
        val extras = extrasProducer?.invoke()
            ?: (storeOwner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras

        // Scope comes from the fragment even when the store is the activity's.
        val scope = rd.a_2.a(fragment)

        return vd.a_2.c(
            CartViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parametersProducer,
        )
    }
}
