/*
 * Builds the argument-less navigation action to onSuccessScanner, which is opened after camera
 * permission is granted.
 */
package pl.normerix.app.presentation.auth.signIn.scanner

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pl.normerix.app.R

abstract class ScannerNavigation {

    companion object {
        fun createAction(): NavDirections = ActionOnlyNavDirections(R.id.onSuccessScanner)
    }
}
