/*
 * Supplies a NotificationPermissionViewModel for a lazy delegate. Each invoke picks the store
 * owner and the creation extras, then has Koin return the instance held in that store or create
 * one.
 */
package pl.normerix.app.presentation.dashboard.cart

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.notifications2.NotificationPermissionViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the view model in the owner's store; extras fall back to the owner's, then the fragment's defaults.
internal class CartViewModelLazy1(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> NotificationPermissionViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): NotificationPermissionViewModel {
        // The provider runs on every invoke rather than at construction, so the owner is chosen
        // late.
        val owner: ViewModelStoreOwner = ownerProvider()
        val store: ViewModelStore = owner.viewModelStore
        val extrasProducer: (() -> CreationExtras)? = extrasProvider
        // Example: with no extrasProvider and a FragmentActivity owner, the activity's defaults
        // are used. A Fragment owner fails the cast, so the fragment's defaults apply.
        val extras: CreationExtras = extrasProducer?.invoke()
            ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        // The scope always comes from the fragment, even when the store belongs to another owner.
        val resolveScope = fragment.getKoinScope()
        return resolveViewModel<NotificationPermissionViewModel>(
            vmClass = NotificationPermissionViewModel::class,
            viewModelStore = store,
            extras = extras,
            qualifier = qualifier,
            scope = resolveScope,
            parameters = parameters
        )
    }
}
