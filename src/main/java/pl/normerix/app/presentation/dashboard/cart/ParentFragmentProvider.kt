package pl.normerix.app.presentation.dashboard.cart

import androidx.fragment.app.q_2

/**
 * Returns the fragment captured at construction, unchanged, on every call.
 */
class ParentFragmentProvider(
    private val fragment: q_2,
) : () -> q_2 {
    override fun invoke(): q_2 = fragment
}
