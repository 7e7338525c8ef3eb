/*
 * Builds CartViewModel lazily through Koin's resolveViewModel, using the store of the supplied
 * owner and the fragment's Koin scope.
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

class CartViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extras: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        // The owner lambda is evaluated on each call instead of once, so the store is never
        // captured at construction time.
        val store = owner().viewModelStore
        // A null extras function falls back to the fragment's default creation extras; otherwise
        // its result is used.
        val resolvedExtras = extras?.invoke()
            ?: fragment.defaultViewModelCreationExtras
        // Key is passed as null.
        return resolveViewModel(
            CartViewModel::class,
            store,
            null,
            resolvedExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters,
        )
    }
}
