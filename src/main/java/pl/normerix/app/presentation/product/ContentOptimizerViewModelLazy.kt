/*
 * Produces a ProductQuantityViewModel from a ViewModelStore chosen by the caller and resolves it
 * through Koin using the fragment's scope. The same owner yields the same stored instance on later
 * calls. Creation extras are picked through a three-step fallback, so an activity-owned ViewModel
 * receives the activity's extras rather than the fragment's.
 */
package pl.normerix.app.presentation.product

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.product.quantity.ProductQuantityViewModel

class ContentOptimizerViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: (() -> ParametersHolder)?
) : () -> ProductQuantityViewModel {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): ProductQuantityViewModel {
        // The owner is needed twice, for its store and for the ComponentActivity check, so it is
        // read once and kept in a local.
        val owner = ownerProducer()
        val store = owner.viewModelStore
        // Example: with a null extras producer and the host activity as owner, the activity's
        // defaults apply; with a parent fragment as owner, the cast yields null and this
        // fragment's extras are used.
        return resolveViewModel(
            vmClass = ProductQuantityViewModel::class,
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
