package pl.normerix.app.presentation.dashboard.cart

import androidx.fragment.app.q_2
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.b0_2
import app.favorites.ProductNotifyViewModel

/**
 * Despite the class name, this always resolves ProductNotifyViewModel, scoped to the store from
 * owner.
 */
class WeltaBexViewModelProvider(
    private val fragment: q_2,
    private val qualifier: Ld.a_2?,
    private val owner: () -> ViewModelStoreOwner,
    private val extras: (() -> S2.a_2)?,
    private val parameters: (() -> Any?)?,
) : () -> b0_2 {
    override fun invoke(): b0_2 {
        val store = owner().viewModelStore
        // The fragment's default creation extras apply only when extras is null. A supplied
        // function is always called instead.
        val resolvedExtras = extras?.invoke()
            ?: fragment.defaultViewModelCreationExtras
        // Key is passed as null and flagged as defaulted by the mask 4.
        return vd.a_2.c(
            ProductNotifyViewModel::class,
            store,
            null,
            resolvedExtras,
            qualifier,
            rd.a_2.a(fragment),
            parameters,
            4,
            null,
        )
    }
}
