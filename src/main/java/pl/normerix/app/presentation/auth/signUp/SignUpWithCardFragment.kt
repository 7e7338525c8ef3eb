/*
 * Collects a card number on one sign-up step, either typed or filled in by a scanner activity, and
 * asks SignUpViewModel2 to look up the customer. Input is cleared of old errors and validated
 * before the lookup. The view model's events come back through handleSignUpEvent, which sets the
 * button's loading state and then shows an error or navigates on. The next screen depends on the
 * returned SignUpFlow. Every route passes on the flow this screen was opened with.
 */
package pl.normerix.app.presentation.auth.signUp

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.auth.args.SignUpSelectionFragmentArgs as SignUpWithCardFragmentArgs
import app.ui.extensions.clearErrors
import app.ui.extensions.getText
import app.ui.extensions.getTrimmedText
import app.ui.extensions.navigateTo
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.setToolbarTitle
import app.ui.extensions.setTextToEnd
import app.ui.extensions.showError
import app.validation.isThirteenDigits
import app.validation.isUnrecognizedIdentifier
import app.viewbinding.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.SignUpCustomer
import pl.normerix.app.data.entities.SignUpFlow
import pl.normerix.app.databinding.FragmentSignUpCardBinding
import pl.normerix.app.presentation.auth.signIn.scanner.CardScannerActivity

/**
 * The layout id goes to the Fragment constructor, so AndroidX inflates it and no onCreateView
 * override is needed.
 */
class SignUpWithCardFragment : Fragment(R.layout.fragment_sign_up_card) {

    private val navArgsLazy: SignUpWithCardFragmentArgs by navArgs()
    private val bindingDelegate by viewBinding(FragmentSignUpCardBinding::bind)
    /**
     * Koin's viewModel() returns a Lazy, so the view model is only created on first access through
     * the viewModel getter.
     */
    private val viewModelLazy = viewModel<SignUpViewModel2>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // Events are observed with viewLifecycleOwner, so the handler runs only while the view and
        // its binding exist.
        observeEvents()
    }

    private fun setupListeners() {
        setToolbarTitle(getString(R.string.label_loyalty))

        binding.inputLayout.setEndIconOnClickListener {
            // The scanned value comes back through onActivityResult, which writes it into this
            // same input.
            CardScannerActivity.launch(this)
        }

        binding.prefixedButton.setOnActionClicked {
            // The sign-in route receives the flow this screen was opened with, and the button's
            // action text becomes the tracked source screen.
            navigateWithTracking(
                SignUpPaths2.toSignIn(navArgs.flow),
                sourceScreen = binding.prefixedButton.getActionText(),
                addBackstackInfo = true
            )
        }

        binding.primaryButton.setOnClickListener {
            submitLogin()
        }
    }

    private fun submitLogin() {
        // Errors are cleared first, so an error from an earlier attempt or an earlier view model
        // event does not stay visible after a new submit.
        clearLoginError()

        if (validateLoginInput()) {
            // The lookup runs only when validation passes, and it sends the trimmed text.
            viewModel.findCustomer(binding.inputLayout.getTrimmedText())
        }
    }

    private fun validateLoginInput(): Boolean {
        return when {
            // This is the only rule: an unrecognized identifier shows the card-number error and
            // blocks submission, and anything else passes.
            isUnrecognizedIdentifier(binding.inputLayout.getTrimmedText()) -> {
                showLoginError(R.string.err_card_number)
                false
            }

            else -> true
        }
    }

    private fun clearLoginError() {
        listOf(binding.inputLayout).clearErrors()
    }

    private fun observeEvents() {
        viewModel.observe(lifecycleOwner = viewLifecycleOwner).subscribe(::handleSignUpEvent)
    }

    private val navArgs: SignUpWithCardFragmentArgs
        get() = navArgsLazy

    private val binding: FragmentSignUpCardBinding
        get() = bindingDelegate

    private val viewModel: SignUpViewModel2
        get() = viewModelLazy.value

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are left to the super call; null data yields a null result, which is
        // still passed to setTextToEnd.
        if (requestCode == REQUEST_CODE_SCAN_CARD) {
            val result = data?.getStringExtra("CARD_SCANNER_CODE")
            binding.inputLayout.setTextToEnd(result)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.sign_up, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_sign_up_start) {
            // The item title becomes the tracked source screen; a null title becomes an empty
            // string.
            navigateWithTracking(
                SignUpPaths2.toSignUpStart(),
                sourceScreen = item.title?.toString().orEmpty(),
                addBackstackInfo = true
            )
            // Returning true consumes the click, so super is only reached for other menu items.
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun handleSignUpEvent(event: SignUpViewModel2.SignUpEvent) {
        // Every event resets the loading state: Loading turns it on and any other event turns it
        // off, before the branch below runs.
        setLoading(loading = event == SignUpViewModel2.SignUpEvent.Loading)

        // There is no else branch, so an event that matches nothing here only changes the loading
        // state.
        when {
            event is SignUpViewModel2.SignUpEvent.CustomerFound -> navigateToSignUpFlow(
                customer = event.customer,
                flow = event.flow
            )
            event == SignUpViewModel2.SignUpEvent.ExistingCustomer -> showLoginError(R.string.err_customer_exists)
            event == SignUpViewModel2.SignUpEvent.GdprInactive -> showLoginError(R.string.err_gdpr_inactive)
            event == SignUpViewModel2.SignUpEvent.Offline -> showLoginError(R.string.err_gdpr_offline)
            // The error kind goes to the fragment-level showError, not to the input layout.
            event is SignUpViewModel2.SignUpEvent.Error -> showError(
                event.kind
            )
        }
    }

    private fun setLoading(loading: Boolean) {
        binding.primaryButton.showLoading(isLoading = loading)
    }

    private fun navigateToSignUpFlow(
        customer: SignUpCustomer,
        flow: SignUpFlow
    ) {
        // authFlow keeps the flow this screen was opened with, and signUpFlow is the one the view model
        // reported. The two CARD_ phone flows go to phone confirmation. Flows with an email or
        // phone but not that pair go to PIN confirmation. Flows with neither email nor phone skip
        // confirmation and carry no showCardNumber.
        when (flow) {
            // isLoginValid reads the field at navigation time, so text edited after submitting
            // changes showCardNumber.
            SignUpFlow.CARD_EMAIL_PHONE,
            SignUpFlow.CARD_NO_EMAIL_PHONE -> navigateTo(
                SignUpPaths2.toSignUpConfirmPhoneNumber(
                    customer = customer,
                    authFlow = navArgs.flow,
                    signUpFlow = flow,
                    showCardNumber = isLoginValid()
                )
            )

            SignUpFlow.CARD_EMAIL_NO_PHONE,
            SignUpFlow.NO_CARD_EMAIL_PHONE,
            SignUpFlow.NO_CARD_NO_EMAIL_PHONE,
            SignUpFlow.NO_CARD_EMAIL_NO_PHONE -> navigateTo(
                SignUpPaths2.toSignUpConfirmPin(
                    customer = customer,
                    authFlow = navArgs.flow,
                    signUpFlow = flow,
                    showCardNumber = isLoginValid()
                )
            )

            SignUpFlow.CARD_NO_EMAIL_NO_PHONE,
            SignUpFlow.NO_CARD_NO_EMAIL_NO_PHONE -> navigateTo(
                SignUpPaths2.toSignUp(
                    flow = navArgs.flow,
                    signUpFlow = flow,
                    customer = customer
                )
            )
        }
    }

    /**
     * Checks the untrimmed text, unlike validation and login, which use the trimmed text. The
     * result is passed on as showCardNumber.
     */
    private fun isLoginValid() = isThirteenDigits(binding.inputLayout.getText())

    private fun showLoginError(@StringRes message: Int) {
        // Errors attach to the single input layout, which is the same view that clearLoginError
        // resets.
        binding.inputLayout.showError(message)
    }

    private companion object {
        /**
         * onActivityResult checks for this request code before reading the scanner result.
         */
        const val REQUEST_CODE_SCAN_CARD = 456
    }
}
