/*
 * Function object that always returns the fragment it was built with.
 */
package app.chat

import androidx.fragment.app.Fragment

internal class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override operator fun invoke(): Fragment {
        return fragment
    }
}
