/*
 * Produces a CartViewModel when invoked. It is resolved through Koin into the ViewModelStore of
 * whatever owner storeProducer returns, with the Koin scope taken from the fragment.
 */
package pl.normerix.app.presentation.dashboard.favorites

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.cart2.CartViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves CartViewModel from the owner's store; extras fall back to the owner's
// (when it is a ComponentActivity) and then to the fragment's defaults.
class FavoritesViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeProducer: Function0<ViewModelStoreOwner>,        // ViewModelStoreOwner supplier
    private val extrasProducer: Function0<CreationExtras>?,                   // extras supplier
    private val parametersProducer: Function0<ParametersHolder>?,                    // optional parameters
) : Function0<CartViewModel> {

    @OptIn(KoinInternalApi::class)

    override fun invoke(): CartViewModel {
        // The owner is read once so it serves both as the store source and as the extras
        // candidate.
        val storeOwner = storeProducer.invoke()
        val viewModelStore = storeOwner.viewModelStore

        // Example: if the owner is the host activity and extrasProducer is null, the activity's
        // extras apply. If the owner is the fragment itself, the cast yields null and the fragment
        // defaults apply.
        val extras = extrasProducer?.invoke()
            ?: (storeOwner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras

        val scope = fragment.getKoinScope()

        // A null key leaves the store key to Koin.
        return resolveViewModel(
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
