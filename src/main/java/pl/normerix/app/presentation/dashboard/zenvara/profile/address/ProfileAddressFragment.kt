package pl.normerix.app.presentation.dashboard.zenvara.profile.address

import app.analytics2.ScreenTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.ui.extensions.elevateAppBarOnScroll
import app.ui.extensions.hide
import app.ui.extensions.hideKeyboard
import app.ui.extensions.isUserLoggedIn
import app.ui.extensions.navigate
import app.ui.extensions.setTextToEnd
import app.ui.extensions.show
import extensions.showApiErrorDialog
import app.ui.extensions.showToast
import extensions.trackFragmentView
import navargs.AddressHolder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.CustomerAddress
import pl.normerix.app.data.entities.createCustomerAddress
import pl.normerix.app.data.entities.toAddress
import pl.normerix.app.data.entities.toApiCustomerAddressRequest
import pl.normerix.app.data.entities.toCustomerBasicData
import pl.normerix.app.databinding.FragmentProfileAddressBinding
import pl.normerix.app.presentation.common.components.buttons.showLoading
import app.viewbinding.viewBinding

class ProfileAddressFragment : Fragment(R.layout.fragment_profile_address) {

    private val addressHolder: AddressHolder by navArgs()

    private val binding by viewBinding(FragmentProfileAddressBinding::bind)
    /**
     * The view model receives the id of the address being edited, or null when a new one is being
     * created.
     */
    private val profileAddressViewModel: ProfileAddressViewModel by viewModel { buildParameters() }
    private val errorHandler: ScreenTracker by inject()
    private val sessionConfig: AppSessionConfig by inject()

    // region [Initialize]

    private fun setupViews() {
        showToast(getString(R.string.address_save_fragment_edit))
        binding.scrollView.elevateAppBarOnScroll(binding.appBar.appBarLayout)

        // A passed-in address means edit mode: fill the form and offer removal. Otherwise the
        // phone prefix and number formatting start from the market defaults.
        if (addressHolder.address != null) {
            showToast(getString(R.string.address_save_fragment_edit_title))
            // The `!!` is needed because `addressHolder` is a delegated property and cannot be
            // smart-cast after the null check.
            fillForm(addressHolder.address!!)
            binding.removeButton.show()
            binding.removeButton.setOnClickListener {
                navigateToRemove(addressHolder.address!!, binding.removeButton.text.toString(), )
            }
        } else {
            binding.removeButton.hide()
            binding.customerForm.binding.phonePrefixInput.setTextToEnd(sessionConfig.marketDefaults.phonePrefix)
            binding.customerForm.setPhoneNumberFormattingTextWatcher(sessionConfig.marketDefaults.countryCode)
        }

        // Postal-code spacing applies in both edit and create modes.
        binding.addressForm.setPostalCodeAutoAppend(sessionConfig.marketDefaults.postalCodeSpacing)

        binding.primaryButton.setOnClickListener {
            // Previous errors are reset first, so validation only shows errors from this
            // submission.
            resetForm()
            submitAddress()
        }
    }

    // endregion [Initialize]

    // region [Utils]

    private fun clearErrors() {
        binding.addressForm.clear()
    }

    private fun fillForm(address: CustomerAddress) {
        binding.customerForm.set(address.toCustomerBasicData())
        binding.addressForm.setAddress(address.toAddress(), sessionConfig.marketDefaults.countryCode)
        binding.switchCell.setChecked(address.preferred)
    }

    private fun submitAddress() {
        // Both forms are validated so that each one shows its own errors
        if (binding.customerForm.isValid() and binding.addressForm.isValid(sessionConfig.marketDefaults)) {
            val address = createCustomerAddress(
                binding.customerForm.get(),
                binding.addressForm.getAddress(sessionConfig.marketDefaults.countryCode),
                binding.switchCell.isChecked
            )
            val request = address.toApiCustomerAddressRequest()

            val id = address.addressId
            // An address with an id is updated; one without an id is saved as a new address.
            if (id != null) {

                profileAddressViewModel.updateAddress(id, request)

            } else {

                profileAddressViewModel.saveAddress(request)

            }
        }
    }

    // endregion [Utils]

    // region [Initialize DI]

    private fun buildParameters(): ParametersHolder =
        parametersOf(addressHolder.address?.addressId)

    // endregion [Initialize DI]

    // region [View Model Observers]

    private fun handleProfileAddressState(state: ProfileAddressViewModel.ProfileAddressState) {
        binding.primaryButton.showLoading(state == ProfileAddressViewModel.ProfileAddressState.Saved)
        when (state) {
            is ProfileAddressViewModel.ProfileAddressState.Unauthorized ->
                clearErrors()

            is ProfileAddressViewModel.ProfileAddressState.Finished ->
                isUserLoggedIn()

            is ProfileAddressViewModel.ProfileAddressState.Error ->
                showApiErrorDialog(state.kind)

            else -> {
                // empty by intention
            }
        }
    }

    // endregion [View Model Observers]

    // region [Lifecycle]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        // Observation is bound to the view lifecycle, not the fragment's, so state stops arriving
        // once the view is destroyed.
        profileAddressViewModel
            .observeState(viewLifecycleOwner)
            .subscribe { handleProfileAddressState(it) }
    }

    // endregion [Lifecycle]

    // region [UI Renderer]

    private fun resetForm() {
        binding.customerForm.reset()
        binding.addressForm.reset()
    }

    // endregion [UI Renderer]

    private fun navigateToRemove(address: CustomerAddress, buttonText: String?, ) {
        hideKeyboard()
        // The remove button's label is passed along with the address to the removal screen.
        navigate(RemoveAddressDirections.create(address = address), buttonText = buttonText, withAnimation = true)
    }

    override fun onResume() {
        super.onResume()
        // Tracking runs in `onResume`, so each return to this screen is tracked again.
        trackFragmentView(errorHandler)
    }
}
