/*
 * Returns the fragment it holds; since Function0 is covariant, it can serve where a
 * ViewModelStoreOwner producer is expected.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProvider(
    private val fragment: Fragment
) : Lambda<Fragment>(0), kotlin.jvm.functions.Function0<Fragment> {
    override fun invoke(): Fragment {

        return fragment
    }
}
