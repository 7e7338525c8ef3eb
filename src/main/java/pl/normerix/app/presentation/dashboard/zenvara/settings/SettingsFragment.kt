/*
 * Shows the settings screen and sends its taps and returned results on to other destinations. When
 * the view is created, two back-stack result observers are registered, and then the three list
 * click listeners are bound. Each tap passes that list's header text as the title of the screen it
 * opens. A password change result opens the reset-success screen with the result's email, and an
 * empty result opens sign-in for the dashboard flow, each after hiding the keyboard. The injected
 * screen tracker is reported on every resume.
 */
package pl.normerix.app.presentation.dashboard.zenvara.settings

import app.account.auth.EmptyParcelable
import app.account.auth.PasswordChangeConfirm
import app.analytics2.ScreenTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.extensions.hideKeyboard
import app.ui.extensions.navigateTo
import app.ui.extensions.showMessage
import app.ui.extensions.trackFragmentScreen
import utils.PendingResultObserver
import org.koin.android.ext.android.inject
import pl.normerix.app.R
import pl.normerix.app.databinding.FragmentSettingsBinding
import app.attrs.NavigationPaths2
import pl.normerix.app.data.entities.AuthFlow
import app.viewbinding.viewBinding

class SettingsFragment : Fragment(R.layout.fragment_settings) {

    private val binding by viewBinding(FragmentSettingsBinding::bind)
    private val screenTracker: ScreenTracker by inject()

    override fun onResume() {
        super.onResume()
        // Because tracking runs in onResume, the screen is reported again each time it comes back
        // to the foreground, for example on returning from a destination opened here.
        trackFragmentScreen(screenTracker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both observers bind to the back stack entry that is current at this moment, which is
        // this screen's entry while its view is being created.
        listenForResetPasswordEvent()
        listenForSignInRequiredEvent()

        bindClickListeners()
    }

    private fun showSnackbar() {
        showMessage(getString(2131953580))
    }

    private fun bindClickListeners() {
        binding.generalList.setOnClickListener(::onFirstItemClick)
        binding.accountList.setOnClickListener(::onSecondItemClick)
        binding.footerList.setOnClickListener(::onThirdItemClick)
    }

    private fun onFirstItemClick(view: View) {
        // The general list opens the thirdDestination action. The account list maps to
        // firstDestination and the footer list to secondDestination.
        navigateFirst(binding.generalList.headerText)
    }

    // The clicked item's title is passed on to the opened screen
    private fun navigateFirst(title: String) {
        navigateTo(SettingsDirections.thirdDestination(), title = title)
    }

    private fun onSecondItemClick(view: View) {
        navigateSecond(binding.accountList.headerText)
    }

    private fun navigateSecond(body: String) {
        navigateTo(SettingsDirections.firstDestination(), title = body)
    }

    private fun onThirdItemClick(view: View) {
        navigateThird(binding.footerList.headerText)
    }

    private fun navigateThird(message: String) {
        navigateTo(SettingsDirections.secondDestination(), title = message)
    }

    // Reacts to a password change result delivered through the navigation back stack
    private fun listenForResetPasswordEvent() {
        PendingResultObserver<PasswordChangeConfirm>(
            PasswordChangeConfirm::class, findNavController().currentBackStackEntry
        ) { event: PasswordChangeConfirm -> onResetPasswordEvent(event) }
    }

    private fun onResetPasswordEvent(event: PasswordChangeConfirm) {
        hideKeyboard()

        navigateTo(SettingsDirections.resetPasswordSuccess(event.email))
    }

    // Reacts to a result telling that the user has to sign in again
    private fun listenForSignInRequiredEvent() {
        // The EmptyParcelable payload holds nothing, so the lambda ignores it and only the arrival
        // of the result matters.
        PendingResultObserver<EmptyParcelable>(EmptyParcelable::class, findNavController().currentBackStackEntry) { _ ->
            onSignInRequiredEvent()
        }
    }

    private fun onSignInRequiredEvent() {
        hideKeyboard()

        navigateTo(NavigationPaths2.toSignIn(AuthFlow.DASHBOARD))
    }
}
