/*
 * Scans a card barcode with the camera and hands the decoded text back to the hosting activity as
 * its result, then finishes it. When the view is created, the scanner is set up if camera
 * permission is held; otherwise permission is requested. A grant opens a help screen and a denial
 * closes the screen. The scanner pauses and resumes with the fragment, and a torch button toggles
 * the flash while torchOn follows the scanner's own torch callbacks.
 */
package pl.normerix.app.presentation.auth.signIn.scanner

import app.analytics2.ScreenTracker
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import app.ui.extensions.hasCameraFlash
import app.ui.extensions.hasCameraPermission
import app.ui.extensions.navigate
import app.ui.extensions.setVisible
import app.ui.extensions.trackFragmentScreen
import pl.normerix.app.R
import pl.normerix.app.databinding.FragmentCardScannerBinding
import pl.normerix.app.presentation.dashboard.home.scanner.BaseScannerFragment
import org.koin.android.ext.android.inject
import app.viewbinding.viewBinding

class CardScannerFragment : BaseScannerFragment(R.layout.fragment_card_scanner) {

    private val screenTracker: ScreenTracker by inject()
    private val binding: FragmentCardScannerBinding by viewBinding(FragmentCardScannerBinding::bind)

    /**
     * Only the torch listener writes this, not the click handler, so it follows the scanner's
     * actual torch state.
     */
    private var torchOn: Boolean = false

    override fun onScannerVisible() {
        setupScanner()
    }

    override fun onPermissionResult(isGranted: Boolean) {
        when (isGranted) {
            // A grant navigates to the help screen instead of setting up the scanner here.
            true -> showHelp()
            false -> goBack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (hasCameraPermission()) {
            setupScanner()
        } else {
            requestPermission()
        }
    }

    override fun onResume() {
        super.onResume()
        // The camera runs only while the fragment is resumed.
        binding.barcodeScanner.resume()
        trackFragmentScreen(screenTracker)
    }

    override fun onPause() {
        super.onPause()
        binding.barcodeScanner.pause()
    }

    private fun setupScanner(): DecoratedBarcodeView = with(binding) {
        scanHintImage.setOnClickListener { goBack() }

        barcodeScanner.apply {
            bottomImage.apply {
                // The torch button is shown only on devices that report a camera flash.
                setVisible(this@CardScannerFragment.hasCameraFlash())
                setOnClickListener {
                    // The icon is chosen from torchOn before the toggle, so it matches the state
                    // being switched to; torchOn itself changes only when the listener fires.
                    if (torchOn.not()) setImageDrawable(AppCompatResources.getDrawable(requireContext(), 2131165550))
                    else setImageDrawable(AppCompatResources.getDrawable(requireContext(), 2131165549))
                    if (torchOn.not()) barcodeScanner.setTorchOn() else barcodeScanner.setTorchOff()
                }
            }

            // Receives decoded barcodes from the scanner view
            decodeContinuous { result -> onBarcodeResult(result) }
            setTorchListener(object : DecoratedBarcodeView.TorchListener {
                override fun onTorchOff() {
                    torchOn = false
                }

                override fun onTorchOn() {
                    torchOn = true
                }
            })
        }
    }

    private fun DecoratedBarcodeView.onBarcodeResult(result: BarcodeResult?) {
        // Null or blank decodes are ignored and scanning goes on. The first non-blank text pauses
        // the scanner so that no second result is returned.
        if (result?.text.isNullOrBlank().not()) {
            this@onBarcodeResult.pause()
            returnResult(requireNotNull(result?.text))
        }
    }

    private fun goBack() = requireActivity().onBackPressed()

    private fun showHelp() = navigate(ScannerNavigation.createAction())

    private fun returnResult(barcode: String) = with(requireActivity()) {
        setResult(
            REQUEST_CODE_CARD_SCANNER,
            Intent().apply { putExtra(SCANNED_CARD_NUMBER, barcode) },
        )
        // The intent carries the barcode under SCANNED_CARD_NUMBER, and finishing hands it back to
        // the fragment that called launch.
        finish()
    }

    companion object {
        /**
         * The same request code is used by CardScannerActivity.launch and passed to setResult.
         */
        const val REQUEST_CODE_CARD_SCANNER = 456
        private const val SCANNED_CARD_NUMBER = "CARD_SCANNER_CODE"
    }
}
