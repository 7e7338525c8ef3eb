package pl.normerix.app.presentation.dashboard.cart.checkout.shipping

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.cart2.CartViewModel
import kotlin.jvm.internal.Lambda

/**
 * Builds a CartViewModel from the store of whatever owner storeProducer returns, so the instance
 * is shared with any other code that uses that same store. Extras and the qualifier are passed to
 * vd.a_2.c alongside a value derived from the fragment.
 */
class ViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Ld.a_2?,
    private val storeProducer: Function0<ViewModelStoreOwner>,
    private val extrasProducer: Function0<S2.a_2?>?,
    private val parameters: Function0<*>?
) : Lambda<ViewModel>(0), kotlin.jvm.functions.Function0<ViewModel> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ViewModel {
        // The owner is fetched once and reused, so the store and the activity fallback for extras
        // come from the same object.
        val owner = storeProducer.invoke()
        val viewModelStore = owner.viewModelStore
        // Given extras first, then the owner's defaults when it is an activity, then the fragment's defaults
        val extras = extrasProducer?.invoke()
            ?: (owner as? ComponentActivity)?.defaultViewModelCreationExtras
            ?: fragment.defaultViewModelCreationExtras
        // This value always comes from the fragment, even when the store belongs to the activity.
        val scope = rd.a_2.a(fragment)
        return vd.a_2.c(
            CartViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters as Function0<Nothing>?
        )
    }
}
