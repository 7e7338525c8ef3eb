/*
 * Yields the constructor's Fragment unchanged on every invocation.
 */
package pl.normerix.app.presentation.dashboard.shop

import androidx.fragment.app.Fragment

class ParentFragmentProviderD(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
