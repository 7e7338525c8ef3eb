package pl.normerix.app.presentation.dashboard.cart

import androidx.fragment.app.q_2

/**
 * Always yields the same fragment instance passed in at construction.
 */
class HostFragmentProvider(
    private val fragment: q_2,
) : () -> q_2 {
    override fun invoke(): q_2 = fragment
}
