/*
 * Screen that explains the scanner, with a toolbar and an empty-state button that opens the app's
 * system settings. Screen tracking runs in onResume rather than onViewCreated, so it fires each
 * time the screen comes back to the foreground, not only when the view is built.
 */
package pl.normerix.app.presentation.dashboard.home.scanner

import app.analytics2.ScreenTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.extensions.openAppSettings
import app.ui.extensions.setupToolbar
import app.ui.extensions.trackFragmentScreen
import app.di.ext.getScope
import pl.normerix.app.R
import pl.normerix.app.databinding.FragmentScannerExplanationBinding
import app.viewbinding.viewBinding

class ScannerExplanationFragment : Fragment(R.layout.fragment_scanner_explanation) {

    private val binding by viewBinding(FragmentScannerExplanationBinding::bind)

    // Resolved lazily from the dependency injection scope of this fragment
    private val screenTracker: ScreenTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The block first runs on the first onResume, when the fragment is already attached and
        // its scope can be reached.
        getScope().get(ScreenTracker::class, null, null)
    }

    private fun setupViews() {
        setupToolbar()
        binding.emptyState.setButtonOnClickListener {
            openAppSettings()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
    }
}
