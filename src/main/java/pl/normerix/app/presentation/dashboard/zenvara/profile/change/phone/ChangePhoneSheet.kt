/*
 * Shows a bottom sheet where the customer enters a new phone number and reports the result of
 * saving it. The primary button clears the old error and checks locally for nine digits. Only a
 * passing number goes to the view model. The sheet then reacts to each state the view model emits
 * by toggling the button's loading indicator and showing an error, or the success footer. On
 * success it also tells the activity-scoped consent view model that the customer changed.
 */
package pl.normerix.app.presentation.dashboard.zenvara.profile.change.phone

import android.os.Bundle
import android.view.View
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.clearError
import app.ui.extensions.getText
import app.ui.extensions.getTrimmedText
import app.ui.extensions.hide
import app.ui.extensions.navigateBack
import app.ui.extensions.show
import app.ui.extensions.showApiError
import app.ui.extensions.showError
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.normerix.app.R
import pl.normerix.app.databinding.SheetChangePhoneBinding
import pl.normerix.app.presentation.dashboard.zenvara.profile.change.phone.ChangePhoneViewModel.ChangePhoneState
import app.consent.ConsentViewModel
import app.validation.isNineDigits
import app.viewbinding.viewBinding

class ChangePhoneSheet : BaseBottomSheetFragment(R.layout.sheet_change_phone) {

    private val binding by viewBinding(SheetChangePhoneBinding::bind)

    private val viewModel: ChangePhoneViewModel by viewModel()

    // Shared with the hosting activity
    private val sharedViewModel: ConsentViewModel by activityViewModel()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        // States go to handleChangePhoneState, with the subscription tied to the view's lifecycle
        // owner rather than the fragment's.
        viewModel.observeState(viewLifecycleOwner).subscribe(::handleChangePhoneState)
    }

    private fun submitPhone() {
        // Clearing first means a message from an earlier attempt never lingers once the number
        // passes validation.
        clearPhoneError()
        if (validatePhone()) {
            viewModel.updatePhone(binding.inputLayout.getTrimmedText())
        }
    }

    private fun clearPhoneError() {
        binding.inputLayout.clearError()
    }

    private fun handleChangePhoneState(state: ChangePhoneState) {
        // This runs before the when, so every state turns the indicator off except Loading. A
        // Success or Error, for example, ends the spinner that Loading started.
        setLoading(state == ChangePhoneState.Loading)

        when (state) {
            ChangePhoneState.Success -> showSuccess()
            ChangePhoneState.InvalidPhone -> binding.inputLayout.showError(
                R.string.errors_invalid_phone
            )
            is ChangePhoneState.Error -> showApiError(state.kind)
            else -> {
            }
        }
    }

    private fun showSuccess() {
        // The activity-scoped view model is notified before the content is swapped.
        sharedViewModel.notifyCustomerChanged()
        binding.apply {
            contentLayout.hide()
            // The content is hidden and the footer shown, so the footer's action button is what
            // remains for leaving the sheet.
            footerLayout.show()
        }
    }

    private fun setupClickListeners() {
        binding.primaryButton.setOnClickListener { submitPhone() }
        binding.actionButton.setOnClickListener { navigateBack() }
    }

    private fun setLoading(loading: Boolean) {
        binding.apply {
            primaryButton.showLoading(loading)
        }
    }

    private fun validatePhone(): Boolean {
        // The untrimmed text is checked here, while submitPhone sends the trimmed text.
        val isTextValid = isNineDigits(binding.inputLayout.getText())
        if (!isTextValid) {
            // A number that is not nine digits is asked for nine digits; the invalid-phone
            // message is only shown when the server rejects the number.
            binding.inputLayout.showError(R.string.errors_required)
            return false
        }
        return true
    }
}
