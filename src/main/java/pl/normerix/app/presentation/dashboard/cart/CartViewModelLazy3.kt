/*
 * Yields the SignedInViewModel for a lazy delegate. Each invoke reads the owner's store, settles
 * the creation extras and has Koin resolve the view model there.
 */
package pl.normerix.app.presentation.dashboard.cart

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.favorites.SignedInViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the view model in the owner's store; extras fall back to the owner's, then the fragment's defaults.
class CartViewModelLazy3(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SignedInViewModel {
    /**
     * Koin marks its view model resolution call as internal, hence the opt-in on this method.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): SignedInViewModel {
        // A new owner is requested on each call, and nothing is cached in this object.
        val owner: ViewModelStoreOwner = ownerProvider()
        val store: ViewModelStore = owner.viewModelStore
        val extrasProducer: (() -> CreationExtras)? = extrasProvider
        // An explicit extrasProvider wins. It is called only when non-null, and its result
        // replaces both default sources.
        val extras: CreationExtras = extrasProducer?.invoke()
            ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        val resolveScope = fragment.getKoinScope()
        // The parameters function is forwarded as is, not invoked here.
        return resolveViewModel<SignedInViewModel>(
            vmClass = SignedInViewModel::class,
            viewModelStore = store,
            extras = extras,
            qualifier = qualifier,
            scope = resolveScope,
            parameters = parameters
        )
    }
}
