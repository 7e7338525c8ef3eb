/*
 * Wraps a fragment in a function that always returns that same fragment.
 */
package pl.normerix.app.presentation.dashboard.home.card

import androidx.fragment.app.Fragment

internal fun FragmentOwnerProvider(fragment: Fragment): () -> Fragment =
    { fragment }
