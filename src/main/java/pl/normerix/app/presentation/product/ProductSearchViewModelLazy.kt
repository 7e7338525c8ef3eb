/*
 * Produces a CartViewModel from a ViewModelStore chosen by the caller and resolves it through Koin
 * using the fragment's scope. The same owner returns the same stored instance on later calls.
 * Creation extras fall back in three steps, so an activity-owned ViewModel gets the activity's
 * extras instead of the fragment's.
 */
package pl.normerix.app.presentation.product

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.cart2.CartViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProductSearchViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: (() -> ParametersHolder)?
) : () -> CartViewModel {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): CartViewModel {
        // The owner is read once, at invocation, because it is needed both for its store and for
        // the ComponentActivity check.
        val owner = ownerProducer()
        val store = owner.viewModelStore
        // Example: with a null extras producer and the activity as owner, the activity's defaults
        // are used; with a parent fragment as owner, the cast fails and this fragment's extras
        // apply.
        return resolveViewModel(
            vmClass = CartViewModel::class,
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
