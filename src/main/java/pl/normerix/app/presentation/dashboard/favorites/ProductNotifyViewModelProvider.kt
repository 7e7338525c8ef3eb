/*
 * Lazily resolves app.favorites.FavoritesViewModel through Koin on behalf of a fragment. On each
 * invoke it fetches the ViewModelStoreOwner from the supplied provider and picks creation extras.
 * It then takes the fragment's Koin scope and passes these, with the optional qualifier and
 * parameter provider, to resolveViewModel.
 */
package pl.normerix.app.presentation.dashboard.favorites

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import app.favorites.FavoritesViewModel as FavoritesActivityViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProductNotifyViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val storeOwnerProvider: Function0<ViewModelStoreOwner>,
    private val extrasProvider: Function0<CreationExtras?>?,
    private val parametersProvider: Function0<ParametersHolder>?,
) : Lambda<ViewModel>(0), Function0<ViewModel> {
    /**
     * The opt-in is required because resolveViewModel is marked KoinInternalApi.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        val owner = storeOwnerProvider()
        val store = owner.viewModelStore
        // Extras come first from the explicit provider. When that is absent or returns null, the
        // owner's defaults are used if the owner is a ComponentActivity, and otherwise the
        // fragment's own defaults.
        val extras =
            extrasProvider?.invoke()
                ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                ?: fragment.defaultViewModelCreationExtras
        // Scope bound to the fragment
        val scope = fragment.getKoinScope()
        // The key is left null
        return resolveViewModel(
            FavoritesActivityViewModel::class,
            store,
            null,
            extras,
            qualifier,
            scope,
            parametersProvider,
        )
    }
}
