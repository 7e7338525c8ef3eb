/*
 * Resolves a ProductNotifyViewModel rather than a class carrying this provider's name, through
 * Koin's resolveViewModel with the fragment's Koin scope.
 */
package pl.normerix.app.presentation.dashboard.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModel
import app.favorites.ProductNotifyViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WeltaBexViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extras: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        // The owner lambda runs on every invoke, so the store can differ between calls if the
        // owner changes.
        val store = owner().viewModelStore
        // When no extras function is supplied, the fragment's default creation extras are used;
        // otherwise the custom extras take precedence.
        val resolvedExtras = extras?.invoke()
            ?: fragment.defaultViewModelCreationExtras
        // Key is passed as null.
        return resolveViewModel(
            ProductNotifyViewModel::class,
            store,
            null,
            resolvedExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters,
        )
    }
}
