package pl.normerix.app.presentation.dashboard.home.scanner

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import app.analytics2.ScreenTracker
import app.ui.extensions.hasCameraPermission
import app.ui.extensions.hasCameraFlash
import app.ui.extensions.isUserLoggedIn
import app.ui.extensions.makeSnackbar
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.observeResultForBackStack
import app.ui.extensions.openProductDetails
import app.ui.extensions.setVisible
import app.ui.extensions.showApiError
import app.ui.extensions.trackFragmentScreen
import app.viewbinding.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.databinding.FragmentScannerBinding

class ScannerFragment : BaseFragment(R.layout.fragment_scanner) {

    private val viewModel: ScannerViewModel by viewModel()
    private val screenTracker: ScreenTracker by inject()
    private val binding by viewBinding(FragmentScannerBinding::bind)

    private var torchOn: Boolean = false

    private var overlayLayout: FrameLayout? = null
    private var contentLayout: LinearLayout? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.observeStates(viewLifecycleOwner)
            .subscribe(::handleScannerState)
        // A code returned from the search screen clears lastEan first, so it is searched even when
        // it equals the last scanned code.
        observeResultForBackStack(R.id.searchFragment, "PRODUCT_CODE") { code ->
            viewModel.clearLastEan()
            viewModel.search(code as String)
        }

        // Without camera permission the views stay unbound here and the permission is requested
        // instead.
        if (hasCameraPermission()) {
            bindViews()
        } else {
            requestCameraPermission()
        }
    }

    /**
     * The camera preview runs only while the fragment is resumed; onPause stops it again.
     */
    override fun onResume() {
        super.onResume()
        binding.barcodeView.resume()
        trackFragmentScreen(screenTracker)
    }

    override fun onPause() {
        super.onPause()
        binding.barcodeView.pause()
    }

    override fun initViews() {
        bindViews()
    }

    override fun onCameraPermissionResult(granted: Boolean) {
        when (granted) {
            true -> navigateToPermissions()
            false -> isUserLoggedIn()
        }
    }

    private fun handleScannerState(state: ScannerViewModel.ScannerState) {
        // The progress indicator shows only for Loading; every other state hides it.
        setLoading(state is ScannerViewModel.ScannerState.Loading)
        when (state) {
            is ScannerViewModel.ScannerState.Error -> showApiError(state.kind)
            is ScannerViewModel.ScannerState.NotFound -> showNotFoundSnackbar()
            is ScannerViewModel.ScannerState.Loading -> Unit
            is ScannerViewModel.ScannerState.ProductFound -> showProductDetails(state.product)
        }
    }

    private fun navigateToPermissions() {
        navigateWithTracking(ScannerActions.permissionAction())
    }

    private fun showProductDetails(details: ProductDetails) {
        isUserLoggedIn()
        openProductDetails(details, null, null, arrayOf("Nowy - search"))
    }

    private fun searchProduct(ean: String) {
        viewModel.search(ean)
    }

    private fun bindViews() {
        binding.image.setOnClickListener { isUserLoggedIn() }

        // The flash toggle is visible only on devices with a flash. torchOn is not flipped here;
        // it follows the TorchListener callbacks, so each click reads the state the view last
        // reported.
        binding.flash.apply {
            setVisible(hasCameraFlash())
            setOnClickListener {
                if (torchOn) {
                    setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_flash_off))
                    binding.barcodeView.setTorchOff()
                } else {
                    setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_flash_on))
                    binding.barcodeView.setTorchOn()
                }
            }
        }

        binding.barcodeView.apply {
            // Called for every decoded frame, so one code arrives many times;
            // ScannerViewModel.search drops repeats and any scan made while a search is running.
            decodeContinuous { result ->
                if (result != null) {
                    searchProduct(result.text)
                }
            }
            setTorchListener(object : DecoratedBarcodeView.TorchListener {
                override fun onTorchOff() {
                    torchOn = false
                }

                override fun onTorchOn() {
                    torchOn = true
                }
            })
        }

        binding.icon.setOnClickListener {
            navigateWithTracking(ScannerActions.searchAction(), singleTop = true)
        }
        // Kept so the snackbar callbacks can hide and restore them; until bindViews runs they are
        // null and those callbacks do nothing.
        overlayLayout = binding.frame
        contentLayout = binding.contentLayout
    }

    private fun setLoading(loading: Boolean) {
        binding.progress.setVisible(loading)
    }

    private fun showNotFoundSnackbar() {
        // While the 4000 ms snackbar is shown, the frame and controls are hidden. On dismissal
        // they return and lastEan is cleared, so the same code can be scanned again.
        makeSnackbar(getString(R.string.ean_search_message), duration = 4000).addCallback(
            object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    showOverlay()
                    viewModel.clearLastEan()
                }

                override fun onShown(sb: Snackbar?) {
                    super.onShown(sb)
                    overlayLayout?.setVisible(false)
                    contentLayout?.setVisible(false)
                }
            }
        ).show()
    }

    private fun showOverlay() {
        overlayLayout?.setVisible(true)
        contentLayout?.setVisible(true)
    }
}
