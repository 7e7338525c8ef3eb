/*
 * Produces a ProductViewModel from a ViewModelStore chosen by the caller, resolving it through
 * Koin with the fragment's scope, so the same owner always returns the same stored instance.
 * Extras come from the optional producer or else from the fragment.
 */
package pl.normerix.app.presentation.product

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProductViewModelLazy2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parametersProducer: (() -> ParametersHolder)?
) : () -> ProductViewModel {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): ProductViewModel {
        // The owner producer runs only at invocation, so it may read state such as the host
        // activity that is unavailable at construction.
        val store = ownerProducer().viewModelStore
        // With no extras producer, the fragment's default extras are used even when the store
        // belongs to a different owner such as the activity.
        return resolveViewModel(
            vmClass = ProductViewModel::class,
            viewModelStore = store,
            extras = extrasProducer?.invoke()
                ?: fragment.defaultViewModelCreationExtras,
            scope = fragment.getKoinScope(),
            qualifier = qualifier,
            parameters = parametersProducer
        )
    }
}
