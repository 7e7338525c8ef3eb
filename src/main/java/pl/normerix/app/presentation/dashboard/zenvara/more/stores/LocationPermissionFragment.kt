/*
 * Requests fine location permission and routes the dialog result to hooks that subclasses may
 * override. requestLocationPermission sends the request under a private request code.
 * onRequestPermissionsResult handles only results carrying that code and calls onPermissionGranted
 * or onPermissionDenied depending on the grant array; both hooks do nothing unless overridden.
 */
package pl.normerix.app.presentation.dashboard.zenvara.more.stores

import android.Manifest
import androidx.fragment.app.Fragment
import app.ui.extensions.isPermissionGranted

abstract class LocationPermissionFragment(layoutId : Int) : Fragment(layoutId) {

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode.isPermissionRequest()) {
            grantResults.handlePermissionResult()
        }
    }

    fun requestLocationPermission() {
        requestPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            REQUEST_PERMISSION_LOCATION
        )
    }

    protected open fun onPermissionGranted() = Unit

    protected open fun onPermissionDenied() = Unit

    private fun Int.isPermissionRequest() = this == REQUEST_PERMISSION_LOCATION

    /**
     * Decides using the isPermissionGranted extension on the raw grant results.
     */
    private fun IntArray.handlePermissionResult() {
        if (isPermissionGranted()) {
            onPermissionGranted()
        } else {
            onPermissionDenied()
        }
    }

    companion object {
        private const val REQUEST_PERMISSION_LOCATION = 420
    }
}
