/*
 * Produces the CartViewModel for a lazy delegate by looking up the store owner, picking creation
 * extras and passing both to Koin's view model resolution.
 */
package pl.normerix.app.presentation.dashboard.cart

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.cart2.CartViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the view model in the owner's store; extras fall back to the owner's, then the fragment's defaults.
class CartViewModelLazy2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CartViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): CartViewModel {
        // The provider runs here rather than at construction, so it can depend on state that
        // exists only later, such as an attached activity.
        val owner: ViewModelStoreOwner = ownerProvider()
        val store: ViewModelStore = owner.viewModelStore
        val extrasProducer: (() -> CreationExtras)? = extrasProvider
        val extras: CreationExtras = extrasProducer?.invoke()
            ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        // Koin uses the fragment's own scope when the fragment is a scope component, and the root
        // scope otherwise.
        val resolveScope = fragment.getKoinScope()
        // The instance lives in the owner's store, so later calls against the same store return it
        // instead of building a new one.
        return resolveViewModel<CartViewModel>(
            vmClass = CartViewModel::class,
            viewModelStore = store,
            extras = extras,
            qualifier = qualifier,
            scope = resolveScope,
            parameters = parameters
        )
    }
}
