/*
 * Maps BaseFragment's permission flow onto the scanner's callbacks: onScannerVisible runs in place
 * of initViews, onPermissionResult gets the refusal callback's value, and requestPermission starts
 * the camera request.
 */
package pl.normerix.app.presentation.dashboard.home.scanner

import androidx.annotation.LayoutRes

/** [BaseFragment] under the names the card scanner uses. */
abstract class BaseScannerFragment(@LayoutRes layoutId: Int) : BaseFragment(layoutId) {

    abstract fun onScannerVisible()

    abstract fun onPermissionResult(isGranted: Boolean)

    final override fun initViews() = onScannerVisible()

    final override fun onCameraPermissionResult(granted: Boolean) = onPermissionResult(granted)

    fun requestPermission() = requestCameraPermission()
}
