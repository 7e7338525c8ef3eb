/*
 * Builds a ShippingMethodsViewModel on each invoke. It takes the store from the owner that
 * ownerProducer returns and creation extras from the arguments bundle. It gets a further value
 * from the fragment through rd.a_2.a, then passes these to vd.a_2.c along with the qualifier and
 * parameters.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val qualifier: Ld.a_2?,
    private val bundleProducer: Function0<Bundle>,
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val parameters: Function0<*>?
) : Lambda<ViewModel>(0), kotlin.jvm.functions.Function0<ViewModel> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ViewModel {
        // The producers run here, when invoke is called, not when this provider is built, so the
        // owner and bundle reflect the fragment's state at that moment.
        val viewModelStore = ownerProducer.invoke().viewModelStore
        // Extras built from the arguments bundle, else the fragment's defaults
        val extras = wd.a_2.a(bundleProducer.invoke(), fragment)
            ?: fragment.defaultViewModelCreationExtras
        val scope = rd.a_2.a(fragment)
        return vd.a_2.c(
            ShippingMethodsViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters as Function0<Nothing>?
        )
    }
}
