/*
 * Returns the captured fragment on every call; a Fragment is a ViewModelStoreOwner, so this fits
 * an owner producer.
 */
package pl.normerix.app.presentation.product

import androidx.fragment.app.Fragment

class FragmentGetter(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
