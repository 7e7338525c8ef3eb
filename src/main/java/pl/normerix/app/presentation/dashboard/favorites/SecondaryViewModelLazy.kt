package pl.normerix.app.presentation.dashboard.favorites

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.favorites.SignedInViewModel

// Resolves SignedInViewModel from the owner's store; extras fall back to the owner's
// (when it is a ComponentActivity) and then to the fragment's defaults.
class SecondaryViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Ld.a_2?,
    private val storeProducer: Function0<ViewModelStoreOwner>,           // ViewModelStoreOwner supplier
    private val extrasProducer: Function0<S2.a_2>?,                      // optional extras supplier
    private val parametersProducer: Function0<*>?,                       // optional parameters
) : Function0<SignedInViewModel> {

    override fun invoke(): SignedInViewModel {
        // Invoked once so the ComponentActivity cast and the store come from one owner.
        val storeOwner = storeProducer.invoke()
        val viewModelStore = storeOwner.viewModelStore

        // Supplier extras win; fragment defaults are reached only when the owner is not a
        // ComponentActivity.
        val extras = extrasProducer?.invoke()
            ?: (storeOwner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras

        // Scope follows the fragment, not the store owner, even when that owner is the activity.
        val scope = rd.a_2.a(fragment)

        return vd.a_2.c(
            SignedInViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parametersProducer,
        )
    }
}
