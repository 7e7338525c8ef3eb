/*
 * Shows and edits the signed-in customer's profile form, filling it from the customer data the
 * view model emits and sending validated edits back through it. The customer is reloaded whenever
 * the activity-scoped consent view model emits, and the legal text is requested on each view
 * creation. View model events drive the save button's loading state, filling the form and error
 * display. Phone prefix, number and email are shown read-only, and the birth date can be edited
 * only while the customer has none.
 */
package pl.normerix.app.presentation.dashboard.zenvara.profile.data

import android.os.Bundle
import android.view.View
import org.threeten.bp.LocalDate
import androidx.fragment.app.Fragment
import app.analytics2.ScreenTracker
import app.consent.ConsentViewModel
import app.validation.isAdult
import app.validation.isValidLettersOnly30
import app.validation.isValidPersonName
import app.viewbinding.viewBinding
import app.ui.extensions.clearErrors
import app.ui.extensions.getText
import app.ui.extensions.hide
import app.ui.extensions.show
import app.ui.extensions.invisible
import app.ui.extensions.isUserLoggedIn
import app.ui.extensions.navigateToWebView
import app.ui.extensions.navigate
import app.ui.extensions.setHtmlWithClickListener
import app.ui.extensions.setTextToEnd
import app.ui.extensions.showApiError
import app.ui.extensions.showError
import app.ui.extensions.showToast
import app.ui.extensions.trackFragmentScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.Customer
import pl.normerix.app.databinding.FragmentProfileDataBinding

class ProfileDataFragment : Fragment(R.layout.fragment_profile_data) {

    private val binding by viewBinding(FragmentProfileDataBinding::bind)


    private val viewModel by viewModel<EditProfileViewModel>()
    /**
     * Scoped to the activity rather than this fragment, and its consent emissions are the only
     * path here that loads the customer.
     */
    private val consentViewModel by activityViewModel<ConsentViewModel>()

    private val screenTracker: ScreenTracker by inject()

    override fun onResume() {
        super.onResume()
        // Placed in onResume so the screen is tracked each time it becomes visible again, not only
        // when first created.
        trackFragmentScreen(screenTracker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
        viewModel.loadLegalString()

        with(viewModel) {
            // Subscriptions use viewLifecycleOwner, so they follow the view's lifecycle rather
            // than the fragment's.
            observeCustomer(viewLifecycleOwner).subscribe(::handleProfileDataState)
            observeLegalState(viewLifecycleOwner).subscribe(::handleLegalStringState)
        }

        consentViewModel.observeConsent(viewLifecycleOwner).subscribe(::handleProfileDataChange)
    }

    private fun setupListeners() {
        fun onSaveClick(view: View) {
            // Clearing first removes stale messages from fields that are now valid, and submitForm
            // sets them again for fields that are still invalid.
            clearErrors()
            submitForm()
        }

        fun onFirstLinkClick(view: View) {
            // The title comes from the label of secondButton, which is the button wired to this
            // handler.
            navigate(ProfileDataTexts.actionMailbox, title = binding.secondButton.text.toString(), animated = true)
        }

        fun onSecondLinkClick(view: View) {
            navigate(ProfileDataTexts.actionMyAccount, title = binding.firstButton.text.toString(), animated = true)
        }

        with(binding) {
            // The toast appears each time setupListeners runs, which is once per view creation.
            showToast(getString(R.string.login_profile_edit))
            saveButton.setOnClickListener(::onSaveClick)
            // These fields stay visible but not editable, yet submitForm still reads their values
            // and passes them to updateCustomer.
            numberInput.isEnabled = false
            phonePrefixInput.isEnabled = false
            emailInput.isEnabled = false
            secondButton.setOnClickListener(::onFirstLinkClick)
            firstButton.setOnClickListener(::onSecondLinkClick)
        }
    }

    private fun handleProfileDataState(event: EditProfileViewModel.Event) {
        // Only the Loading event turns the spinner on, and every other event turns it off,
        // including those ignored by the else branch.
        binding.saveButton.showLoading(
            isLoading = event == EditProfileViewModel.Event.Loading
        )

        when (event) {
            is EditProfileViewModel.Event.CustomerData -> fillForm(event.customer)
            EditProfileViewModel.Event.Saved -> isUserLoggedIn()
            is EditProfileViewModel.Event.Error -> showApiError(event.kind)
            else -> Unit

        }
    }

    private fun handleLegalStringState(state: EditProfileViewModel.LegalState) {
        when (state) {
            is EditProfileViewModel.LegalState.Success -> {
                binding.registrationBottom.setHtmlWithClickListener(state.privacyAndPolicy, this::navigateToWebView)
                binding.progressBar.hide()
            }
            is EditProfileViewModel.LegalState.LegalLoading -> binding.progressBar.show()
            is EditProfileViewModel.LegalState.Error -> {
                binding.progressBar.invisible()
                showApiError(state.kind)
            }
        }
    }

    private fun fillForm(customer: Customer) {
        binding.firstNameInput.setTextToEnd(customer.firstName)
        binding.lastNameInput.setTextToEnd(customer.lastName)
        binding.phonePrefixInput.setTextToEnd(customer.phonePrefix)
        binding.numberInput.setTextToEnd(customer.phoneNumber)
        binding.emailInput.setTextToEnd(customer.email)

        // A null birth date clears the selection, and otherwise the string is parsed as an ISO
        // date such as "1990-05-17".
        binding.birthdate.selectedDate = customer.birthDate?.let(LocalDate::parse)

        // A birth date that is already set cannot be changed
        if (customer.birthDate.isNullOrEmpty()) {
            binding.birthDateInput.isEnabled = true
            binding.birthDateInput.setHelperText(getString(R.string.common_thirdInput_helperText))
        } else {
            binding.birthDateInput.isEnabled = false
            binding.birthDateInput.setHelperText(null)
        }
    }

    private fun submitForm() {
        val name = binding.firstNameInput.getText()
        val lastName = binding.lastNameInput.getText()
        // LocalDate.toString gives the same ISO form that fillForm parses, and it is null when no
        // date is selected.
        val birthday = binding.birthdate.selectedDate?.toString()
        val phoneNumber = binding.numberInput.getText()
        val email = binding.emailInput.getText()

        // Each check runs even after an earlier one fails, so all invalid fields show their errors
        // at the same time.
        var valid = true

        if (!isValidLettersOnly30(name)) {
            binding.firstNameInput.showError(R.string.login_secondInput_error)
            valid = false
        }
        if (!isValidPersonName(lastName)) {
            binding.lastNameInput.showError(R.string.common_thirdInput_error)
            valid = false
        }
        if (!isAdult(birthday)) {
            binding.birthDateInput.showError(R.string.calendar_thirdInput_error)
            valid = false
        }

        if (valid) {
            // Phone number and email are sent as read from their disabled fields, so they go back
            // unchanged.
            viewModel.updateCustomer(name, lastName, phoneNumber, email, birthday)
        }
    }

    private fun clearErrors() {
        // Only the three fields that submitForm validates can hold errors, so only they are
        // cleared.
        listOf(binding.firstNameInput, binding.lastNameInput, binding.birthDateInput).clearErrors()
    }

    /**
     * The consent emission carries no data, so each emission just triggers a fresh customer load.
     */
    private fun handleProfileDataChange(@Suppress("UNUSED_PARAMETER") ignored: Unit) {
        viewModel.loadCustomer()
    }
}
