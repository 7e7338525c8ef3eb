/*
 * Shows the screen for an interrupted order. Each resume sends a screen-tracking event, and the
 * button stores a true navigation result under "orderInterrupted" before calling isUserLoggedIn.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.interrupt

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.analytics2.ScreenTracker
import org.koin.android.ext.android.inject
import app.ui.extensions.isUserLoggedIn
import app.ui.extensions.putNavResult
import app.ui.extensions.trackFragmentScreen
import app.viewbinding.viewBinding
import pl.normerix.app.R
import pl.normerix.app.databinding.FragmentOrderInterruptedBinding

class OrderInterruptedFragment : Fragment(R.layout.fragment_order_interrupted) {
    private val screenTracker by inject<ScreenTracker>()
    private val binding by viewBinding(FragmentOrderInterruptedBinding::bind)

    //region Lifecycle

    override fun onResume() {
        super.onResume()
        // This runs in onResume, so a return to the screen is tracked again, not only its first
        // creation.
        trackFragmentScreen(screenTracker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.setOnClickListener {
            // The result is stored before isUserLoggedIn runs.
            putNavResult("orderInterrupted", true)
            isUserLoggedIn()
        }
    }

    //endregion
}
