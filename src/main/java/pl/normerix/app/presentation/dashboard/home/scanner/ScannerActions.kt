/*
 * Supplies action-only navigation directions for the scanner screen, wrapping the openAction and
 * openCameraPermissionsAction ids without any arguments.
 */
package pl.normerix.app.presentation.dashboard.home.scanner

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.normerix.app.R

abstract class ScannerActions {

    companion object {
        fun searchAction(): NavDirections = ActionOnlyNavDirections(R.id.openAction)

        fun permissionAction(): NavDirections = ActionOnlyNavDirections(R.id.openCameraPermissionsAction)
    }
}
