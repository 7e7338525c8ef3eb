package pl.normerix.app.presentation.dashboard.cart

import androidx.fragment.app.q_2
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.b0_2

class AddToCartViewModelProvider(
    private val fragment: q_2,
    private val qualifier: Ld.a_2?,
    private val owner: () -> ViewModelStoreOwner,
    private val extras: (() -> S2.a_2)?,
    private val parameters: (() -> Any?)?,
) : () -> b0_2 {
    override fun invoke(): b0_2 {
        // The store is taken from owner at call time, not captured when this provider is built.
        val store = owner().viewModelStore
        // Supplied extras win. The fragment's defaults are the fallback when no extras function
        // exists.
        val resolvedExtras = extras?.invoke()
            ?: fragment.defaultViewModelCreationExtras
        // Key is passed as null and flagged as defaulted by the mask 4.
        return vd.a_2.c(
            AddToCartViewModel::class,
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
