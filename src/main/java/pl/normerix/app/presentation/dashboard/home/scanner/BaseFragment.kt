package pl.normerix.app.presentation.dashboard.home.scanner

import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * A camera screen: requestCameraPermission asks for the camera; when it is granted initViews sets
 * the views up, and onCameraPermissionResult gets the answer either way.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted && view != null) initViews()
            onCameraPermissionResult(granted)
        }

    abstract fun initViews()

    abstract fun onCameraPermissionResult(granted: Boolean)

    fun requestCameraPermission() {
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }
}
