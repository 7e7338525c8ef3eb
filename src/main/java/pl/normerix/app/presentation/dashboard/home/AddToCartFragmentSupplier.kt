/*
 * Returns the same wrapped fragment on every call, usable as storeOwnerProducer.
 */
package pl.normerix.app.presentation.dashboard.home

import androidx.fragment.app.Fragment

class AddToCartFragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
