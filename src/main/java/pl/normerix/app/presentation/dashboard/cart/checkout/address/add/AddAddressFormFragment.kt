/*
 * Collects contact and address data from two form views and passes the resulting customer address
 * to AddAddressFormViewModel to be saved. Saving states come back through an observable that is
 * subscribed in onViewCreated. Each state sets the submit button's loading indicator. A Saved
 * state is published on a local single-event bus, and its consumer stores the new address id as a
 * navigation result and navigates up. Market defaults from the injected session config supply the
 * phone prefix, postal code spacing, validation rules and country code.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.address.add

import app.analytics2.ScreenTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import utils.SingleEventBus
import app.ui.extensions.trackFragmentScreen
import app.ui.extensions.navigateUp
import app.ui.extensions.putNavResult
import app.ui.extensions.setTextToEnd
import app.ui.extensions.showApiError
import app.ui.extensions.setNavigationBarVisible
import app.ui.extensions.showToast
import io.reactivex.rxjava3.functions.Consumer
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.createCustomerAddress
import pl.normerix.app.databinding.FragmentAddAddressFormBinding
import app.viewbinding.viewBinding

class AddAddressFormFragment : Fragment(R.layout.fragment_add_address_form), AndroidScopeComponent {

    override val scope: Scope by fragmentScope(true)
    private val viewModel by viewModel<AddAddressFormViewModel>()
    private val viewBinding by viewBinding(FragmentAddAddressFormBinding::bind)
    private val screenTracker by inject<ScreenTracker>()
    private val sessionConfig by inject<AppSessionConfig>()

    /**
     * Events sent from the saving-state handler to the bus consumer. The only event so far carries
     * the id of the saved address.
     */
    sealed class AddressEvent {
        data class AddressAddedEvent(val id: String) : AddressEvent()
    }

    /**
     * Navigation after a successful save runs in this consumer, not directly in the saving-state
     * callback. It receives events only after the bus is observed in onResume.
     */
    private val addressEventChannel = object : SingleEventBus<AddressEvent>() {
        override val consumer = Consumer<AddressEvent> { event ->
            when (event) {
                is AddressEvent.AddressAddedEvent -> {
                    // The result goes under the key ADDED_ADDRESS_EVENT and is stored before
                    // navigateUp, so it is in place when the previous destination reads it.
                    putNavResult("ADDED_ADDRESS_EVENT", event.id)
                    navigateUp()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationBarVisible()
    }

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
        // Observation is tied to viewLifecycleOwner, so events are delivered against the view's
        // lifecycle, not the fragment's.
        addressEventChannel.observe(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // The subscription starts after setupViews, so the submit button exists before the first
        // state arrives.
        viewModel.observeSavingState(viewLifecycleOwner)
            .subscribe(::handleAddAddressSavingState)
    }

    private fun resetPostalInput() {
        viewBinding.addressForm.showPostalCodeError()
    }

    private fun setSaveButtonEnabled(enabled: Boolean) {
        viewBinding.submitButton.showLoading(enabled)
    }

    private fun isFormValid(): Boolean {
        // Non-short-circuit so that both forms run their validation
        return viewBinding.eraForm.validate() and viewBinding.addressForm.validate(
            sessionConfig.marketDefaults
        )
    }

    /**
     * Validation gates the save. When either form fails, nothing is sent to the view model.
     */
    private fun submitAddress() {
        if (isFormValid()) {
            val basicData = viewBinding.eraForm.get()
            val address = viewBinding.addressForm.buildAddress(sessionConfig.marketDefaults.countryCode)

            val customerAddress = basicData.createCustomerAddress(address, true)

            viewModel.saveAddress(customerAddress)
        }
    }

    private fun clearFormInputs() {
        viewBinding.eraForm.clearErrors()
        viewBinding.addressForm.clearErrors()
    }

    private fun handleAddAddressSavingState(state: AddAddressFormViewModel.AddAddressSavingState) {
        // Only LoadingState passes true. For example, Loading shows the indicator, while Saved,
        // Error or NetworkErrorState hide it again.
        setSaveButtonEnabled(state == AddAddressFormViewModel.AddAddressSavingState.LoadingState)

        // The view model maps rate-limit failures to NetworkErrorState, which calls
        // resetPostalInput. Every other API failure shows its mapped error kind.
        when (state) {
            is AddAddressFormViewModel.AddAddressSavingState.Error -> showApiError(state.kind)

            is AddAddressFormViewModel.AddAddressSavingState.Saved -> {
                // Saved must carry a non-null addressId because of the !! unwrap.
                addressEventChannel.publish(AddressEvent.AddressAddedEvent(state.address.addressId!!))
            }

            is AddAddressFormViewModel.AddAddressSavingState.NetworkErrorState -> resetPostalInput()

            is AddAddressFormViewModel.AddAddressSavingState.LoadingState -> Unit
        }
    }

    private fun bindSubmitClick() {
        viewBinding.submitButton.setOnClickListener {
            // Errors from the previous attempt are cleared before validation runs again, so only
            // current errors remain.
            clearFormInputs()
            submitAddress()
        }
    }

    private fun setupViews() {
        // Shown each time the view is created, before the inputs are prefilled.
        showToast(getString(R.string.validation_form_fill_all_fields))
        viewBinding.eraForm.binding.phonePrefixInput
            .setTextToEnd(sessionConfig.marketDefaults.phonePrefix)
        viewBinding.addressForm.setPostalCodeAutoAppend(
            sessionConfig.marketDefaults.postalCodeSpacing
        )
        bindSubmitClick()
    }
}
