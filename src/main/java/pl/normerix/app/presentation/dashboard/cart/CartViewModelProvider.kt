package pl.normerix.app.presentation.dashboard.cart

import androidx.fragment.app.q_2
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.b0_2

class CartViewModelProvider(
    private val fragment: q_2,
    private val qualifier: Ld.a_2?,
    private val owner: () -> ViewModelStoreOwner,
    private val extras: (() -> S2.a_2)?,
    private val parameters: (() -> Any?)?,
) : () -> b0_2 {
    override fun invoke(): b0_2 {
        // owner is called on every invoke, so the store comes from whatever owner it returns then.
        val store = owner().viewModelStore
        // Extras from the caller take precedence. The fragment's default creation extras are used
        // only when no extras function was supplied.
        val resolvedExtras = extras?.invoke()
            ?: fragment.defaultViewModelCreationExtras
        // Key is passed as null and flagged as defaulted by the mask 4.
        return vd.a_2.c(
            CartViewModel::class,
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
