package pl.normerix.app.presentation.dashboard.cart

import androidx.fragment.app.q_2

/**
 * Every invoke hands back the one fragment given at construction.
 */
class FragmentProvider(
    private val fragment: q_2,
) : () -> q_2 {
    override fun invoke(): q_2 = fragment
}
