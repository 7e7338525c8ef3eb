/*
 * Fragment helpers that check camera, fine-location and notification state, and that register a
 * notification permission request whose result goes to one of three callbacks.
 */
package app.ui.extensions

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts

fun Fragment.hasCameraPermission(): Boolean =
    context?.let { ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) } ==
            PackageManager.PERMISSION_GRANTED

fun Fragment.hasLocationPermission(): Boolean =
    context?.let { ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_FINE_LOCATION) } ==
            PackageManager.PERMISSION_GRANTED

fun Fragment.areNotificationsEnabled(): Boolean =
    NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()

fun Fragment.notificationPermissionLauncher(
    onGranted: () -> Unit,
    onPermanentDisabled: () -> Unit,
    onAskLater: () -> Unit
) = registerForActivityResult(ActivityResultContracts.RequestPermission()) { wasGranted ->
    when {
        wasGranted -> onGranted()
        // After a denial, a pending rationale means the user can be asked again; otherwise the
        // denial is treated as permanent.
        shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) || wasGranted -> onAskLater()
        else -> onPermanentDisabled()
    }
}

/**
 * Only the first result is read, and an empty array counts as not granted.
 */
fun IntArray.isPermissionGranted(): Boolean =
    isNotEmpty() && this[0] == PackageManager.PERMISSION_GRANTED
