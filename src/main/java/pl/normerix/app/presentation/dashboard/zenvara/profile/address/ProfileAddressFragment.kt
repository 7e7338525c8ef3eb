/*
 * Shows a form that either edits a customer address passed in the navigation arguments or creates
 * a new one, then submits it through the view model. Setup fills the form and shows a remove link
 * when an address is present; otherwise it prefills the phone prefix and number formatting from
 * the session's market defaults. The submit button clears old errors, validates both sub-forms,
 * builds a request and calls update or save depending on whether the built address has an id. View
 * model states are observed for the view's lifetime and drive the loading indicator, API error
 * display and other reactions.
 */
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
import app.ui.extensions.showApiError
import app.ui.extensions.showToast
import app.ui.extensions.trackFragmentScreen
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
import app.viewbinding.viewBinding

class ProfileAddressFragment : Fragment(R.layout.fragment_profile_address) {

    private val addressHolder: AddressHolder by navArgs()

    private val binding by viewBinding(FragmentProfileAddressBinding::bind)
    /**
     * Created lazily with buildParameters, so the view model receives the existing address id, or
     * null in create mode, at construction. It is first touched in onViewCreated, after the
     * navigation arguments are available.
     */
    private val profileAddressViewModel: AddressSaveViewModel by viewModel { buildParameters() }
    private val screenTracker: ScreenTracker by inject()
    private val sessionConfig: AppSessionConfig by inject()

    // region [Initialize]

    private fun setupViews() {
        showToast(getString(R.string.address_save_fragment_edit))
        binding.pagerSpecial.elevateAppBarOnScroll(binding.appBar.appBar)

        // The presence of an address chooses edit mode (prefilled form plus remove link) over
        // create mode (empty form with market defaults).
        if (addressHolder.address != null) {
            showToast(getString(R.string.address_save_fragment_edit_title))
            fillForm(addressHolder.address!!)
            binding.onboardingTextView.show()
            binding.onboardingTextView.setOnClickListener {
                // The link's current label is passed on as the title of the removal screen.
                navigateToRemove(addressHolder.address!!, binding.onboardingTextView.text.toString(), )
            }
        } else {
            binding.onboardingTextView.hide()
            // New addresses start with the market phone prefix, with the cursor placed after it.
            binding.iconEdit.binding.phonePrefixInput.setTextToEnd(sessionConfig.marketDefaults.phonePrefix)
            binding.iconEdit.setPhoneNumberFormattingTextWatcher(sessionConfig.marketDefaults.countryCode)
        }

        binding.headlineView.setPostalCodeAutoAppend(sessionConfig.marketDefaults.postalCodeSpacing)

        // Errors from a previous attempt are cleared before validating, so only the current
        // results are shown.
        binding.pagerOption.setOnClickListener {
            resetForm()
            submitAddress()
        }
    }

    // endregion [Initialize]

    // region [Utils]

    private fun clearErrors() {
        binding.headlineView.clearErrors()
    }

    private fun fillForm(address: CustomerAddress) {
        binding.iconEdit.set(address.toCustomerBasicData())
        binding.headlineView.fillAddress(address.toAddress(), sessionConfig.marketDefaults.countryCode)
        binding.cellContainerView.setChecked(address.preferred)
    }

    private fun submitAddress() {
        // Both forms are validated so that each one shows its own errors
        if (binding.iconEdit.validate() and binding.headlineView.validate(sessionConfig.marketDefaults)) {
            // Combines the basic contact data, the address built for the market country code and
            // the preferred checkbox into one address.
            val address = binding.iconEdit.get().createCustomerAddress(
                binding.headlineView.buildAddress(sessionConfig.marketDefaults.countryCode),
                binding.cellContainerView.isChecked
            )
            val request = address.toApiCustomerAddressRequest()

            // The id on the built address decides the call: non-null goes to updateAddress with
            // that id, null goes to saveAddress.
            val id = address.addressId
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

    private fun handleProfileAddressState(state: AddressSaveViewModel.AddressSaveState) {
        // The button shows loading only while the state equals Saved. Every other state turns it
        // off.
        binding.pagerOption.showLoading(state == AddressSaveViewModel.AddressSaveState.Saved)
        // Only Unauthorized, Finished and Error cause a reaction here. Any other state changes
        // nothing except the loading flag above.
        when (state) {
            is AddressSaveViewModel.AddressSaveState.Unauthorized ->
                clearErrors()

            is AddressSaveViewModel.AddressSaveState.Finished ->
                isUserLoggedIn()

            is AddressSaveViewModel.AddressSaveState.Error ->
                showApiError(state.kind)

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

        // The subscription is bound to viewLifecycleOwner, so it ends with the view. setupViews
        // runs first, so the form and listeners exist before the first state arrives.
        profileAddressViewModel
            .observeState(viewLifecycleOwner)
            .subscribe { handleProfileAddressState(it) }
    }

    // endregion [Lifecycle]

    // region [UI Renderer]

    private fun resetForm() {
        binding.iconEdit.clearErrors()
        binding.headlineView.clearErrors()
    }

    // endregion [UI Renderer]

    private fun navigateToRemove(address: CustomerAddress, buttonText: String?, ) {
        // The keyboard is hidden before leaving, so it does not stay over the next screen.
        hideKeyboard()
        navigate(RemoveAddressDirections.create(address = address), title = buttonText, animated = true)
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, including returns from the removal screen.
        trackFragmentScreen(screenTracker)
    }
}
