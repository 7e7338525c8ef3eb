package pl.normerix.app.helpers

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.ui.extensions.navigateUp
import app.ui.extensions.openAuthFlowAction
import app.ui.extensions.openDeepLink
import app.ui.extensions.openDefaultDestination
import app.ui.extensions.showMessage
import pl.normerix.app.data.entities.AuthFlow
import pl.normerix.app.presentation.deeplink.DashboardDeepLinkState
import pl.normerix.app.presentation.deeplink.DeepLinkRouter

/** The screens' navigation calls, gathered for callers that don't use the fragment extensions. */
object DeepLinkNavigation {

    /** The app's default destination, where a guest lands. */
    fun openGuestHome(fragment: Fragment) = fragment.openDefaultDestination()

    /** Sign-up: the selection of sign-up paths for the flow. */
    fun openSignUp(fragment: Fragment, authFlow: AuthFlow) = fragment.openAuthFlowAction(authFlow)

    fun openDeepLink(fragment: Fragment, link: DeepLinkRouter.HebeDeepLink, state: DashboardDeepLinkState) =
        fragment.openDeepLink(link, state)

    fun dismissSheet(sheet: DialogFragment) = sheet.dismiss()

    fun navigateUp(fragment: Fragment) = fragment.navigateUp()

    fun showMessage(fragment: Fragment, text: String) = fragment.showMessage(text)
}
