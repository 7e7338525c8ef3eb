/*
 * Produces a FavoritesViewModel from a ViewModelStore chosen by the caller and resolves it through
 * Koin with the fragment's scope. Calls with the same owner return the instance already stored
 * there. Creation extras use a three-step fallback, so an activity-owned instance receives the
 * activity's extras rather than the fragment's.
 */
package pl.normerix.app.presentation.product

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.favorites.FavoritesViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProductViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: (() -> ParametersHolder)?
) : () -> FavoritesViewModel {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): FavoritesViewModel {
        // Taking the owner once at invocation serves both the store lookup and the
        // ComponentActivity check that follows.
        val owner = ownerProducer()
        val store = owner.viewModelStore
        // Example: with no extras producer and the host activity as owner, the activity's defaults
        // apply; with a parent fragment as owner, the cast gives null and this fragment's extras
        // are used.
        return resolveViewModel(
            vmClass = FavoritesViewModel::class,
            viewModelStore = store,
            // Explicit extras first, then the owning activity's defaults, then the fragment's
            extras = extrasProducer?.invoke()
                ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
                ?: fragment.defaultViewModelCreationExtras,
            scope = fragment.getKoinScope(),
            qualifier = qualifier,
            parameters = parametersProducer
        )
    }
}
