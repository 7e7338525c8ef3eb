package pl.normerix.app.presentation.dashboard.home.scanner

import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * A camera screen: requestCameraPermission asks for the camera; when it is granted initViews sets
 * the views up; when it is refused onCameraPermissionResult gets true.
 */
abstract class BaseFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted && view != null) initViews()
            // The scanner reads true as refused (it opens the permission screen); a grant keeps it open.
            if (!granted) onCameraPermissionResult(true)
        }

    abstract fun initViews()

    abstract fun onCameraPermissionResult(denied: Boolean)

    fun requestCameraPermission() {
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }
}
