package pl.normerix.app.presentation.dashboard.favorites

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.favorites.ProductNotifyViewModel

/**
 * Resolves ProductNotifyViewModel; an activity owner's default extras are never consulted, only
 * the supplier's or the fragment's.
 */
class PrimaryViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: Ld.a_2?,
    private val storeProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<S2.a_2>?,
    private val parametersProducer: Function0<*>?,
) : Function0<ProductNotifyViewModel> {

    override fun invoke(): ProductNotifyViewModel {
        // 1) viewModelStore comes from the store owner supplier
        val viewModelStore = storeProducer.invoke().viewModelStore

        // 2) extras: use custom lambda if provided, otherwise fragment's defaultViewModelCreationExtras
        val extras = extrasProducer?.invoke()
            ?: fragment.defaultViewModelCreationExtras

        // 3) scope comes from the fragment
        val scope = rd.a_2.a(fragment)

        // The fragment-derived scope is passed even when the store comes from another owner.
        return vd.a_2.c(
            ProductNotifyViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parametersProducer,
        )
    }
}
