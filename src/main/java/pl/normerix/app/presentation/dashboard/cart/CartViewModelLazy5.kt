/*
 * Provides the CouponViewModel for a lazy delegate, resolving it through Koin into whichever store
 * the owner provider names when invoke runs.
 */
package pl.normerix.app.presentation.dashboard.cart

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.normerix.app.presentation.dashboard.cart.coupon.CouponViewModel

// Resolves the view model in the owner's store; extras fall back to the owner's, then the fragment's defaults.
class CartViewModelLazy5(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CouponViewModel {
    /**
     * The opt-in is needed because Koin marks the view model resolution call as internal.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): CouponViewModel {
        val owner: ViewModelStoreOwner = ownerProvider()
        val store: ViewModelStore = owner.viewModelStore
        val extrasProducer: (() -> CreationExtras)? = extrasProvider
        // A non-null extrasProvider is always called, even when the owner has its own defaults.
        val extras: CreationExtras = extrasProducer?.invoke()
            ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        // Definitions are looked up through the fragment's scope, even when the store is at
        // activity level.
        val resolveScope = fragment.getKoinScope()
        // Later calls with the same store get the instance already kept there.
        return resolveViewModel<CouponViewModel>(
            vmClass = CouponViewModel::class,
            viewModelStore = store,
            extras = extras,
            qualifier = qualifier,
            scope = resolveScope,
            parameters = parameters
        )
    }
}
