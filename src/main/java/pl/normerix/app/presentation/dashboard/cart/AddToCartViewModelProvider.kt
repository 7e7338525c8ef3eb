/*
 * Creates AddToCartViewModel through Koin on demand, resolving it against a ViewModelStore and the
 * fragment's Koin scope.
 */
package pl.normerix.app.presentation.dashboard.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AddToCartViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extras: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    /**
     * The qualifier and the parameters factory are forwarded untouched, and both may be null.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        // owner is called again on every invoke, so the store comes from whatever owner it returns
        // at that moment.
        val store = owner().viewModelStore
        // Caller-supplied extras win; only when the extras function itself is null do the
        // fragment's default creation extras apply.
        val resolvedExtras = extras?.invoke()
            ?: fragment.defaultViewModelCreationExtras
        // Key is passed as null.
        return resolveViewModel(
            AddToCartViewModel::class,
            store,
            null,
            resolvedExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters,
        )
    }
}
