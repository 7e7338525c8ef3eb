package pl.normerix.app.presentation.dashboard.home.scanner

import app.navigation.ActionDirection
import androidx.navigation.NavDirections
import pl.normerix.app.R

/**
 * Navigation directions used by the scanner screen, each wrapping one action id.
 */
abstract class ScannerActions {

    companion object {
        fun searchAction(): NavDirections = ActionDirection(R.id.openAction)

        fun permissionAction(): NavDirections = ActionDirection(R.id.openCameraPermissionsAction)
    }
}
