/*
 * Runs the sign-in screen. It checks the email and password on the device, passes them to
 * SignInViewModel, and reacts to the states that view model emits. A successful sign-in subscribes
 * the activity-scoped SignedInViewModel, records whether notifications are enabled, and asks
 * RequiredConsentsViewModel to load the customer. That consents answer may open required consents
 * and then always leads to the navigation chosen by args.flow. Results posted to the current back
 * stack entry and a deep-link argument start further navigation. Every observer is registered in
 * onViewCreated, and the subscriptions are tied to viewLifecycleOwner.
 */
package pl.normerix.app.presentation.auth.signIn

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.account.auth.EmptyParcelable
import app.account.auth.PasswordChangeConfirm
import app.auth.args.SignInFragmentArgs
import app.favorites.SignedInViewModel
import app.notifications2.PermissionStateHolder
import utils.PendingResultObserver
import app.session.AppSessionConfigProvider
import app.ui.extensions.areNotificationsEnabled
import app.ui.extensions.clearErrors
import app.ui.extensions.consumeParcelableArgument
import app.ui.extensions.getText
import app.ui.extensions.getTrimmedText
import app.ui.extensions.hideKeyboard
import app.ui.extensions.isUserLoggedIn
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.openAuthFlowAction
import app.ui.extensions.openDefaultDestination
import app.ui.extensions.openRequiredConsents
import app.ui.extensions.setupToolbar
import app.ui.extensions.showError
import app.ui.extensions.showErrorMessage
import app.ui.extensions.showErrors
import app.validation.isUnrecognizedIdentifier
import app.viewbinding.viewBinding
import consents.RequiredConsentsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.AuthFlow
import pl.normerix.app.databinding.FragmentSignInBinding
import pl.normerix.app.presentation.deeplink.SignInDeepLink

/** Displays the sign-in form and validates user credentials. */
internal class SignInFragment :
    Fragment(R.layout.fragment_sign_in) {
    /**
     * args.flow picks both the auth-flow link target and the destination after sign-in.
     */
    private val args: SignInFragmentArgs by navArgs()

    private val binding: FragmentSignInBinding by viewBinding(FragmentSignInBinding::bind)

    private val signInViewModel: SignInViewModel by viewModel()

    /**
     * This view model is scoped to the host activity, so the signed-in subscription started here
     * is shared beyond this fragment.
     */
    private val authViewModel: SignedInViewModel by activityViewModel()

    private val consentsViewModel: RequiredConsentsViewModel by viewModel()

    private val sessionStore by inject<AppSessionConfigProvider>()

    private val permissionStateHolder: PermissionStateHolder by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Results come back through this back stack entry from screens opened later. A
        // PasswordChangeConfirm result opens the reset-success path with its email.
        PendingResultObserver(PasswordChangeConfirm::class, findNavController().currentBackStackEntry) {
            hideKeyboard()
            navigateWithTracking(SignInPaths.pathToResetPasswordSuccess(it.email))
        }
        // The EmptyParcelable result carries no data and only signals that sign-in help should
        // open.
        PendingResultObserver(EmptyParcelable::class, findNavController().currentBackStackEntry) {
            hideKeyboard()
            navigateWithTracking(SignInPaths.pathToSignInHelp())
        }

        setupListeners()
        consumeParcelableArgument<SignInDeepLink>("deepLink") { dispatchDeepLink(it) }

        // Both streams are bound to the view lifecycle rather than the fragment's, so events stop
        // when the view is destroyed.
        signInViewModel.observeEvents(viewLifecycleOwner).subscribe(::handleSignInState)
        consentsViewModel.bindLifecycle(viewLifecycleOwner).subscribe(::handleRequiredConsentsEvent)
    }

    private fun dispatchDeepLink(deepLink: SignInDeepLink) {
        when (deepLink) {
            // SignUpSelection opens the same auth-flow action as the prefixed link button.
            SignInDeepLink.SignUpSelection -> openAuthFlowAction(args.flow)
        }
    }

    private fun setupListeners() {
        setupToolbar()
        binding.submitButton.setOnClickListener {
            attemptSignIn()
            hideKeyboard()
        }

        binding.linkButton.setOnActionClicked {
            navigateWithTracking(SignInPaths.pathToPasswordReset(), sourceScreen = binding.linkButton.getActionText(), addBackstackInfo = true)
        }

        binding.prefixedLinkButton.setOnActionClicked {
            navigateWithTracking(
                SignInPaths.pathToAuthFlow(args.flow),
                sourceScreen = binding.prefixedLinkButton.getActionText(),
                addBackstackInfo = true
            )
        }
    }

    /**
     * Old errors are cleared first so messages from an earlier attempt don't linger. The email is
     * trimmed, but the password is sent exactly as typed.
     */
    private fun attemptSignIn() {
        clearInputErrors()
        if (validateInputs()) {
            val email = binding.emailInput.getTrimmedText()
            val password = binding.passwordInput.getText()
            signInViewModel.signIn(email, password, listOf("Login & Registration"))
        }
    }

    private fun handleSignInState(state: SignInViewModel.SignInState) {
        // The button shows loading only in the Loading state, and every other state switches it
        // off before the branch below runs.
        setSignInButtonLoading(state == SignInViewModel.SignInState.Loading)
        when (state) {
            SignInViewModel.SignInState.Idle -> navigateAfterSignIn()
            is SignInViewModel.SignInState.Error -> {
                when (state.kind) {
                    is ApiErrorKind.HTTP -> {
                        // A 401 is shown inline on both fields as invalid credentials, while any
                        // other HTTP code, such as 500, opens the error dialog instead.
                        if (state.httpCode == 401) {
                            showFieldErrors()
                        } else {
                            showErrorDialog()
                        }
                    }

                    is ApiErrorKind.NETWORK -> {
                        showErrorMessage(R.string.error_network_unavailable)
                    }

                    is ApiErrorKind.DEFAULT -> showErrorDialog()
                }
            }

            else -> Unit
        }
    }

    private fun navigateAfterSignIn() {
        authViewModel.subscribeToSignedInState()
        permissionStateHolder.setState(areNotificationsEnabled())
        // Consents are loaded before the flow-specific navigation, which follows their answer while this screen
        // still observes it, with a lowercased country code, e.g. "PL" becomes "pl".
        val country = sessionStore.getConfig().marketDefaults.countryCode.lowercase()
        // The answer arrives through handleRequiredConsentsEvent, which the consents subscription
        // in onViewCreated calls.
        consentsViewModel.loadCustomer(country)
    }

    /**
     * Flow navigation runs after either consents branch. With ShowConsents, openRequiredConsents
     * is called first and then, for DASHBOARD, openDefaultDestination. NoConsents goes straight to
     * the flow step.
     */
    private fun handleRequiredConsentsEvent(event: RequiredConsentsViewModel.ViewEvent) {
        when (event) {
            is RequiredConsentsViewModel.ViewEvent.ShowConsents -> openRequiredConsents(event.customer)
            RequiredConsentsViewModel.ViewEvent.NoConsents -> Unit
        }
        when (args.flow) {
            AuthFlow.DASHBOARD -> openDefaultDestination()
            AuthFlow.RETURN -> isUserLoggedIn()
        }
    }

    /**
     * The keyboard is hidden before the error destination opens.
     */
    private fun showErrorDialog() {
        hideKeyboard()
        navigateWithTracking(SignInPaths.errorAction())
    }

    private fun showFieldErrors() {
        listOf(binding.emailInput, binding.passwordInput).showErrors(R.string.error_login_invalid)
    }

    /**
     * Both fields are checked on every call, so one pass can show both errors, for example an
     * empty email and an empty password. Email emptiness is tested before
     * isUnrecognizedIdentifier. A whitespace-only password fails here because the trimmed text is
     * checked.
     */
    private fun validateInputs(): Boolean {
        val email = binding.emailInput
        val emailOk = when {
            email.getTrimmedText().isEmpty() -> {
                email.showError(R.string.error_login_empty)
                false
            }

            isUnrecognizedIdentifier(email.getTrimmedText()) -> {
                email.showError(R.string.error_email_invalid)
                false
            }

            else -> true
        }

        val passwordOk = if (binding.passwordInput.getTrimmedText().isEmpty()) {
            binding.passwordInput.showError(R.string.error_login_empty)
            false
        } else true

        // Both flags are computed before being combined, so && here can't skip the password check.
        return emailOk && passwordOk
    }

    private fun clearInputErrors() {
        listOf(binding.emailInput, binding.passwordInput).clearErrors()
    }

    private fun setSignInButtonLoading(isLoading: Boolean) {
        binding.submitButton.showLoading(isLoading)
    }
}
