/*
 * Drives a sign-up form. It pre-fills and locks fields from navigation arguments, validates input
 * locally, and hands a SignUpRequest to SignUpViewModel along one of several paths chosen by the
 * sign-up flow. The view model answers on three streams (navigation events, form actions and legal
 * texts), and each stream is handled by its own method, which updates the form or navigates onward
 * with tracking. onViewCreated sets things up in a fixed order: the form first, then the stream
 * subscriptions, then the request for legal texts. The consent panel reference is held only
 * between setupForm and onDestroyView.
 */
package pl.normerix.app.presentation.auth.signUp

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.ui.extensions.addTextChangeListener
import app.ui.extensions.clearErrors
import app.ui.extensions.getText
import app.ui.extensions.getTrimmedText
import app.ui.extensions.hide
import app.ui.extensions.invisible
import app.ui.extensions.isUserLoggedIn
import app.ui.extensions.navigateToWebView
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.setClickableHtml
import app.ui.extensions.setHtmlWithClickListener
import app.ui.extensions.setTextToEnd
import app.ui.extensions.setupToolbar
import app.ui.extensions.show
import app.ui.extensions.showApiError
import app.ui.extensions.showError
import app.ui.extensions.showMessage
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.SignUpConflictFlow
import pl.normerix.app.data.entities.SignUpCustomer
import pl.normerix.app.data.entities.SignUpFlow
import pl.normerix.app.data.entities.SignUpRequest
import pl.normerix.app.data.market.Market
import pl.normerix.app.databinding.FragmentSignUpBinding
import pl.normerix.app.presentation.auth.signUp.SignUpViewModel.FormAction
import pl.normerix.app.presentation.auth.signUp.SignUpViewModel.LegalState
import pl.normerix.app.presentation.auth.signUp.SignUpViewModel.NavigationEvent
import pl.normerix.app.presentation.common.components.snowflakes.ExpandableRights
import app.favorites.SignedInViewModel
import app.signup2.SignUpFragmentArgs
import app.signup2.SignUpFlows
import app.signup.tracking.SignUpTracker
import app.validation.isNineDigits
import app.validation.isValidEmail
import app.validation.isValidLettersOnly30
import app.validation.isValidPersonName
import app.viewbinding.viewBinding

class SignUpFragment : Fragment(R.layout.fragment_sign_up) {

    /**
     * Carries the optional customer whose data pre-fills the form, the sign-up flow that picks the
     * submit path and the locked field, and the auth flow that is forwarded to most navigation
     * paths.
     */
    private val args: SignUpFragmentArgs by navArgs()
    private val binding: FragmentSignUpBinding by viewBinding(FragmentSignUpBinding::bind)

    /**
     * Scoped to the activity rather than this fragment, so the signed-in subscription started in
     * completeSignUp is not tied to this screen's lifetime.
     */
    private val activityViewModel: SignedInViewModel by activityViewModel()
    private val signUpViewModel: SignUpViewModel by viewModel()

    private val signUpTracker: SignUpTracker by inject()
    /**
     * Its market defaults supply the phone prefix shown in the form, and the prefix and country
     * code sent in the request, so the displayed prefix and the submitted prefix come from the
     * same value.
     */
    private val sessionConfig: AppSessionConfig by inject()

    /**
     * Non-null only between setupForm and onDestroyView.
     */
    private var expandableRights: ExpandableRights? = null

    private fun setupForm() {
        with(binding.signUpForm) {
            showMessage(getString(R.string.accept_push_notifications_to_get_offers))

            // The prefix field is display only. buildSignUpRequest reads the prefix from
            // sessionConfig again, not from this field.
            inputLayoutSecond.isEnabled = false
            inputLayoutSecond.setTextToEnd(sessionConfig.marketDefaults.phonePrefix)

            // The action opens the sign-in path, and tracking records the submit button's text as
            // the source screen.
            prefixedButton.setOnActionClicked {
                openTitledPage(specialButton.getText())
            }
            specialButton.setOnClickListener { submitForm() }

            // Password rule hints are re-checked on every change of the password
            val validationViews = listOf(validationText, validationTextSecond, validationTextFourth, validationTextThird)
            inputLayoutSixth.addTextChangeListener { text -> validationViews.forEach { it.validate(text) } }
            datePicker.setStartYearsAgo()

            // With no customer in the arguments the fields stay empty. Otherwise the known phone,
            // email, name and surname are placed with the cursor at the end.
            args.customer?.let { customer ->
                inputLayoutThird.setTextToEnd(customer.phoneNumber)
                inputLayout.setTextToEnd(customer.email)
                inputLayoutFourth.setTextToEnd(customer.name)
                inputLayoutFifth.setTextToEnd(customer.surname)
            }

            // Runs after the pre-fill, so a locked field already shows the customer's value.
            applyFlowRestrictions(args.signUpFlow)
            // Inside this with block the name resolves to the form's own consent panel, not the
            // fragment field, so no null check is needed here. The fragment field is only assigned
            // afterwards.
            expandableRights.bindCustomerConsents(args.customer)
            // The reference is kept so that onDestroyView can clear its subscriptions. It stays null
            // if the view was never set up.
            this@SignUpFragment.expandableRights = expandableRights
        }
    }

    private fun setSubmitButtonEnabled(enabled: Boolean) {
        binding.signUpForm.specialButton.showLoading(enabled)
    }

    private fun observeViewModel() {
        // All three subscriptions are bound to viewLifecycleOwner, so they follow the view's
        // lifetime rather than the fragment's and are made again whenever the view is recreated.
        signUpViewModel.observeEvents(viewLifecycleOwner).subscribe { event ->
            handleSignUpEvent(event = event)
        }

        signUpViewModel.observeActions(viewLifecycleOwner).subscribe { action ->
            handleSignUpLoyaltyEvent(action)
        }

        signUpViewModel.observeLegal(viewLifecycleOwner).subscribe { legalState ->
            handleLegalStringState(legalState)
        }
    }

    private fun loadLegalStrings() {
        // Results arrive through observeLegal, which must already be subscribed. onViewCreated
        // calls this last for that reason.
        signUpViewModel.loadSignUpForm()
    }

    private fun handleLegalStringState(state: LegalState) {
        when (state) {
            is LegalState.LegalStrings -> {
                bindLegalStrings(state)
                binding.progressBar.hide()
            }

            is LegalState.Error -> {
                binding.progressBar.invisible()
                showApiError(state.kind)
                isUserLoggedIn()
            }

            is LegalState.LegalLoading -> {
                binding.progressBar.show()
            }
        }
    }

    private fun bindLegalStrings(strings: LegalState.LegalStrings) {
        with(binding) {
            // Except for footerText, each text routes its links to navigateToWebView with the
            // link's URL and title.
            footerText.setClickableHtml(strings.registrationTop)
            signUpForm.titleText.setHtmlWithClickListener(strings.registrationBottom) { url, title ->
                navigateToWebView(url, title)
            }
            signUpForm.checkboxRow.setHtmlTextWithClick(strings.termsAndPolicy) { url, title -> navigateToWebView(url, title) }

            // The marketing texts go to the consent panel inside the form. Only the general
            // marketing row gets link handling; the three channel rows get plain checkbox HTML.
            signUpForm.expandableRights.binding.run {
                termsAndPolicyMarketingCheckbox.setHtmlTextWithClick(strings.marketing) { url, title -> navigateToWebView(url, title) }
                termsAndPolicyMarketingEmailCheckbox.setCheckboxHtmlText(strings.emailMarketing)
                termsAndPolicyMarketingPushCheckbox.setCheckboxHtmlText(strings.pushMarketing)
                termsAndPolicyMarketingSmsCheckbox.setCheckboxHtmlText(strings.smsMarketing)
            }
        }
    }

    private fun validateFields(): Boolean {
        // Starts valid and is only ever set to false, so every failing field shows its own error
        // in one pass instead of the check stopping at the first failure.
        var isValid = true
        with(binding.signUpForm) {
            // Email, phone, name and surname are checked on trimmed text, so leading or trailing
            // spaces alone never fail validation.
            if (!isValidEmail(inputLayout.getTrimmedText())) {
                inputLayout.showError(R.string.provide_correct_email)
                isValid = false
            }

            if (!isNineDigits(inputLayoutThird.getTrimmedText())) {
                inputLayoutThird.showError(R.string.phone_number_error)
                isValid = false
            }

            if (!isValidLettersOnly30(inputLayoutFourth.getTrimmedText())) {
                inputLayoutFourth.showError(R.string.provide_correct_name)
                isValid = false
            }

            if (!isValidPersonName(inputLayoutFifth.getTrimmedText())) {
                inputLayoutFifth.showError(R.string.provide_correct_surname)
                isValid = false
            }

            // Checked last, so the field errors are already shown. An unchecked terms box returns
            // false even when every field passed, and it is reported as a message rather than a
            // field error.
            if (!checkboxRow.isChecked) {
                showMessage(R.string.please_accept_all_legal_stuff)
                return false
            }
        }
        return isValid
    }

    private fun submitForm() {
        with(binding.signUpForm) {
            // Removes errors left from the previous attempt, including conflict errors set by the
            // view model handlers, before new ones are shown.
            clearErrors()

            if (validateFields()) {
                when {
                    // The no-card flow signs up directly without card numbers and skips the
                    // branches below.
                    args.signUpFlow == SignUpFlow.NO_CARD_NO_EMAIL_NO_PHONE -> {
                        signUpViewModel.signUp(buildSignUpRequest())
                        return
                    }
                }

                // Null when no customer was passed, so the request then carries no card number.
                val cardNumber = args.customer?.cardNumber

                // Branches are tried in order. The card flow without contacts signs up with the
                // card as both card number and search number. A flow that knew the email where the
                // phone was changed, or knew the phone where the email was changed, goes through a
                // conflict check, and the boolean tells which of the two cases applies. Everything
                // else submits consents. Example: a phone flow whose customer email differs from
                // the typed email takes the third branch with true.
                when {
                    args.signUpFlow == SignUpFlow.CARD_NO_EMAIL_NO_PHONE ->
                        signUpViewModel.signUp(buildSignUpRequest(cardNumber, cardNumber))

                    SignUpFlows.isEmailWithoutPhone(args.signUpFlow) && isPhoneNumberChanged() ->
                        signUpViewModel.checkConflict(buildSignUpRequest(cardNumber, cardNumber), false)

                    SignUpFlows.isPhoneFlow(args.signUpFlow) && isEmailChanged() ->
                        signUpViewModel.checkConflict(buildSignUpRequest(cardNumber, cardNumber), true)

                    else -> {
                        // Only the card number is set here, so searchCardNumber stays null.
                        // handleSignUpLoyaltyEvent sends the same label when a conflict check ends
                        // in SignUp.
                        signUpViewModel.submitConsents(buildSignUpRequest(cardNumber), listOf("Login & Registration"))
                    }
                }
            }
        }
    }

    private fun handleSignUpEvent(event: NavigationEvent) {
        // Only Loading turns the button's loading state on. Every other event, including errors,
        // turns it off before the event is handled.
        setSubmitButtonEnabled(event == NavigationEvent.Loading)
        // EmailTaken and PhoneTaken keep the user on the form with an error on the matching field.
        // Loading does nothing, and every other event navigates away.
        when (event) {
            is NavigationEvent.Loading -> Unit
            is NavigationEvent.Submitting -> completeSignUp()
            is NavigationEvent.Success -> navigateToWelcome()
            is NavigationEvent.EmailTaken -> binding.signUpForm.inputLayout.showError(R.string.provide_correct_email)
            is NavigationEvent.PhoneTaken -> binding.signUpForm.inputLayoutThird.showError(R.string.error_phone_already_in_db)
            is NavigationEvent.ValidationFailed -> navigateToSuccess()
            is NavigationEvent.Error -> navigateToSignIn()
        }
    }

    private fun handleSignUpLoyaltyEvent(action: FormAction) {
        setSubmitButtonEnabled(action == FormAction.Idle)

        // Proceed marks the email field, NoConflict marks the phone field, and ExistingAccount
        // marks both. Conflict and DoubleConflict both open the PIN confirmation path; for
        // DoubleConflict the phone customer is the one passed on.
        when (action) {
            is FormAction.Idle -> Unit
            is FormAction.Proceed -> binding.signUpForm.inputLayout.showError(R.string.sign_up_button_title)
            is FormAction.NoConflict -> binding.signUpForm.inputLayoutThird.showError(R.string.sign_up_button_title)
            is FormAction.ExistingAccount -> {
                binding.signUpForm.inputLayout.showError(R.string.sign_up_button_title)
                binding.signUpForm.inputLayoutThird.showError(R.string.sign_up_button_title)
            }

            is FormAction.SignUp ->
                signUpViewModel.submitConsents(action.request, listOf("Login & Registration"))

            is FormAction.Conflict ->
                navigateToConflictFlow(action.customer, action.flow, action.request, action.signUpConflictFlow)

            is FormAction.DoubleConflict ->
                navigateToConflictFlow(action.phoneCustomer, action.flow, action.request, action.signUpConflictFlow)

            is FormAction.Error -> showApiError(action.kind)
        }
    }

    /**
     * Both card numbers default to null. submitForm passes the card number as both values on the
     * direct card path and on both conflict-check paths, but only as cardNumber on the consent
     * path.
     */
    private fun buildSignUpRequest(
        cardNumber: String? = null,
        additionalCardNumber: String? = null,
    ): SignUpRequest {
        with(binding.signUpForm) {
            // The password is read untrimmed while the other text fields are trimmed, so spaces in
            // a password are kept. birthDate is null when no date was picked. Market.valueOf
            // throws IllegalArgumentException when the country code matches no Market constant
            // name.
            return SignUpRequest(
                email = inputLayout.getTrimmedText(),
                password = inputLayoutSixth.getText(),
                phoneNumber = inputLayoutThird.getTrimmedText(),
                phonePrefix = sessionConfig.marketDefaults.phonePrefix,
                firstName = inputLayoutFourth.getTrimmedText(),
                lastName = inputLayoutFifth.getTrimmedText(),
                birthDate = datePicker.selectedDate?.toString(),
                cardNumber = cardNumber,
                consents = signUpViewModel.buildRegisterConsents(
                    Market.valueOf(sessionConfig.marketDefaults.countryCode),
                    termsConsent = checkboxRow.isChecked,
                    smsConsent = expandableRights.binding.termsAndPolicyMarketingSmsCheckbox.isChecked,
                    emailConsent = expandableRights.binding.termsAndPolicyMarketingEmailCheckbox.isChecked,
                    pushConsent = expandableRights.binding.termsAndPolicyMarketingPushCheckbox.isChecked,
                ),
                searchCardNumber = additionalCardNumber,
            )
        }
    }

    private fun clearErrors() {
        with(binding.signUpForm) {
            // Covers every text field in the request, including the password field, which
            // validateFields itself never marks.
            listOf(
                inputLayout,
                inputLayoutThird,
                inputLayoutFourth,
                inputLayoutFifth,
                inputLayoutSixth,
            ).clearErrors()
        }
    }

    private fun openTitledPage(title: String) {
        // The auth flow from the arguments is carried into the sign-in path.
        navigateWithTracking(
            SignUpPaths.pathToSignIn(args.flow),
            sourceScreen = title,
            addBackstackInfo = true
        )
    }

    private fun navigateToWelcome() {
        navigateWithTracking(SignUpPaths.pathToSignUpAccountError(args.flow))
    }

    private fun navigateToConflictFlow(
        customer: SignUpCustomer,
        flow: SignUpFlow,
        request: SignUpRequest,
        conflictFlow: SignUpConflictFlow,
    ) {
        // The confirmation path gets the customer, flow, request and conflict flow from the
        // action, plus this screen's auth flow from the arguments.
        navigateWithTracking(
            SignUpPaths.pathToSignUpConfirmPin(
                customer = customer,
                authFlow = args.flow,
                signUpFlow = flow,
                request = request,
                signUpConflictFlow = conflictFlow,
            ),
        )
    }

    private fun navigateToSuccess() {
        navigateWithTracking(SignUpPaths.pathToFixedScreenTwo())
    }

    private fun navigateToSignIn() {
        navigateWithTracking(SignUpPaths.pathToFixedScreenThree())
    }

    private fun completeSignUp() {
        // Started before the navigation call, so the activity-scoped model is already subscribed
        // when this screen is left.
        activityViewModel.subscribeToSignedInState()
        navigateWithTracking(SignUpPaths.pathToSignUpSuccess(args.flow, args.signUpFlow))
    }

    // Locks the contact field that is already known for the given flow
    private fun applyFlowRestrictions(flow: SignUpFlow) {
        // Phone flows lock the phone field and email-only flows lock the email field. submitForm
        // uses the same checks to decide which changed field triggers a conflict check. Any other
        // flow leaves both fields editable.
        when {
            SignUpFlows.isPhoneFlow(flow) ->
                binding.signUpForm.inputLayoutThird.apply {
                    setEndIconMode(0)
                    isEnabled = false
                }

            SignUpFlows.isEmailWithoutPhone(flow) ->
                binding.signUpForm.inputLayout.apply {
                    setEndIconMode(0)
                    isEnabled = false
                }
        }
    }

    /**
     * Compares the raw, untrimmed text with the customer's value. When no customer was passed, the
     * comparison is made against null.
     */
    private fun isPhoneNumberChanged(): Boolean =
        binding.signUpForm.inputLayoutThird.getText() != args.customer?.phoneNumber

    private fun isEmailChanged(): Boolean =
        binding.signUpForm.inputLayout.getText() != args.customer?.email

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_help_with_signing, menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        expandableRights?.clearSubscriptions()
    }

    override fun onDestroyView() {
        // Cleared and dropped before super, so the panel's subscriptions and the reference do not
        // outlive the view they belong to.
        expandableRights?.clearSubscriptions()
        expandableRights = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.help_with_signing -> {
            val direction = SignUpPaths.pathToFixedScreen()
            // A menu item without a title tracks an empty source screen. Returning true marks the
            // click as handled; other items fall through to the default handling.
            navigateWithTracking(direction, sourceScreen = item.title?.toString().orEmpty(), addBackstackInfo = true)
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The form views are set up before the observers subscribe, and the legal texts are
        // requested last so that their loading and result states reach an active observer.
        setupToolbar()
        setupForm()
        observeViewModel()
        // Fires on every view creation, including when the view is rebuilt after returning from
        // the back stack.
        signUpTracker.onSignUpStarted(args.signUpFlow)
        loadLegalStrings()
    }
}
