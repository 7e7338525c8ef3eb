/*
 * Shows a corporate invoice form for one basket, fills it from loaded invoice data and submits it
 * through the view model, which is created with the basket id from the navigation arguments. The
 * view model's load state switches between the progress bar and the scrolling form and fills the
 * fields once data arrives. Its save state drives the submit button's loading indicator and error
 * display. A completed save is published on a single-event bus whose consumer sets a navigation
 * result and leaves the screen. Pressing back sets a different result before leaving.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.address.invoice

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.analytics2.ScreenTracker
import utils.SingleEventBus
import app.invoice.AddInvoiceFormFragmentArgs
import app.ui.extensions.addBackPressedCallback
import app.ui.extensions.createBackCallback
import app.ui.extensions.navigateBack
import app.ui.extensions.putNavResult
import app.ui.extensions.setNavigationBarVisible
import app.ui.extensions.setVisible
import app.ui.extensions.showApiError
import app.ui.extensions.showMessage
import app.ui.extensions.trackFragmentScreen
import app.viewbinding.viewBinding
import io.reactivex.rxjava3.functions.Consumer
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.CorporateAddress
import pl.normerix.app.data.entities.InvoiceData
import pl.normerix.app.databinding.FragmentAddInvoiceFormBinding

class AddInvoiceFormFragment : Fragment(R.layout.fragment_add_invoice_form), AndroidScopeComponent {
    override val scope: Scope by fragmentScope(true)

    sealed class AddInvoiceFormState {
        object Saved : AddInvoiceFormState()
    }

    /**
     * Created lazily, so the navigation arguments are read only on first access, and the basket id
     * from them is handed to the view model's constructor.
     */
    private val viewModel: InvoiceViewModel by viewModel {
        parametersOf(args.basketId)
    }

    private val analytics: ScreenTracker by inject()

    private val sessionConfig: AppSessionConfig by inject()

    private val args: AddInvoiceFormFragmentArgs by navArgs()

    private val binding by viewBinding(FragmentAddInvoiceFormBinding::bind)

    private val backPressedCallback = createBackCallback(::onBackPressed)

    /**
     * The consumer stores an invoice-changed flag for the previous destination before navigating
     * back, so that screen can tell the data was saved.
     */
    private val invoiceChangedListener = object : SingleEventBus<AddInvoiceFormState>() {
        override val consumer: Consumer<AddInvoiceFormState> = Consumer {
            when (it) {
                is AddInvoiceFormState.Saved -> {
                    putNavResult("INVOICE_CHANGED_EVENT", true)
                    navigateBack()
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
        trackFragmentScreen(analytics)
        // The bus is bound to the view lifecycle and subscribed again on every resume.
        invoiceChangedListener.observe(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addBackPressedCallback(backPressedCallback)
        setupViews()
        // Both streams are tied to the view lifecycle, so their handlers only touch the binding
        // while the view exists.
        viewModel.observeLoadState(viewLifecycleOwner).subscribe(::handleInvoiceState)
        viewModel.observeSaveState(viewLifecycleOwner).subscribe(::handleInvoiceSavingState)
    }

    private fun handleInvoiceSavingState(state: InvoiceViewModel.SaveState) {
        // The button shows its loading indicator only while the state is exactly SaveInProgress;
        // every other state, including errors, turns it off.
        setSubmitEnabled(enabled = state == InvoiceViewModel.SaveState.SaveInProgress)
        when (state) {
            is InvoiceViewModel.SaveState.SaveCompleted ->
                invoiceChangedListener.publish(AddInvoiceFormState.Saved)
            is InvoiceViewModel.SaveState.Error -> showApiError(state.kind)
            is InvoiceViewModel.SaveState.SaveSuccess -> resetPostalCode()
            else -> Unit
        }
    }

    /**
     * Progress and form visibility are set after the when block for every state: Loading shows
     * only the progress bar, Loaded shows only the form, and Error or any other state hides both.
     */
    private fun handleInvoiceState(state: InvoiceViewModel.LoadState) {
        val loaded = state is InvoiceViewModel.LoadState.Loaded
        when (state) {
            is InvoiceViewModel.LoadState.Loaded -> applyInvoiceData(state.data, state.preferredTin)
            is InvoiceViewModel.LoadState.Error -> showApiError(state.kind)
            else -> Unit
        }
        val loading = state == InvoiceViewModel.LoadState.Loading
        setProgressVisible(visible = loading)
        setScrollVisible(visible = loaded)
    }

    private fun onBackPressed() {
        // Leaving by back press always sends this reload result, whether or not anything was
        // saved.
        putNavResult("DELIVERY_AND_PAYMENT_RELOAD", "DELIVERY_AND_PAYMENT_RELOAD")
        navigateBack()
    }

    private fun applyInvoiceData(data: InvoiceData, preferredTin: String?) {
        populateForm(data, preferredTin)
    }

    private fun setupViews() {
        showHint()
        setupSubmitButton()
        // Postal code input takes its auto-append spacing from the session's market defaults.
        binding.addressForm.setPostalCodeAutoAppend(sessionConfig.marketDefaults.postalCodeSpacing)
    }

    private fun resetPostalCode() {
        binding.addressForm.showPostalCodeError()
    }

    /**
     * An existing corporate address fills both sub-forms, using the market country code for the
     * address. Without one, only the TIN is prefilled with preferredTin, which may be null.
     */
    private fun populateForm(invoiceData: InvoiceData, preferredTin: String?) {
        val corporateAddress = invoiceData.corporateAddress
        if (corporateAddress != null) {
            binding.corporateDataForm.set(corporateAddress.basicData)
            binding.addressForm.fillAddress(corporateAddress.address, sessionConfig.marketDefaults.countryCode)
        } else {
            binding.corporateDataForm.setTin(preferredTin)
        }
    }

    private fun setupSubmitButton() {
        // Earlier error markers are cleared first, so after validation only the current failures
        // are shown.
        binding.submitButton.setOnClickListener {
            clearInputs()
            submitForm()
        }
    }

    private fun showHint() {
        showMessage(getString(R.string.invoice_form_hint_message))
    }

    private fun setScrollVisible(visible: Boolean) {
        binding.scrollView.setVisible(visible)
    }

    private fun setProgressVisible(visible: Boolean) {
        binding.progressBar.setVisible(visible)
    }

    private fun submitForm() {
        // Nothing is sent when validation fails. Otherwise the address is built from the current
        // field values, with the market country code.
        if (isFormValid()) viewModel.saveInvoice(
            CorporateAddress(
                basicData = binding.corporateDataForm.get(),
                address = binding.addressForm.buildAddress(countryCode = sessionConfig.marketDefaults.countryCode),
            ),
            sessionConfig.marketDefaults,
        )
    }

    /**
     * The flag is passed straight through as the button's loading state.
     */
    private fun setSubmitEnabled(enabled: Boolean) {
        binding.submitButton.showLoading(isLoading = enabled)
    }

    // Non-short-circuit "and" so that both forms are always validated.
    private fun isFormValid(): Boolean =
        binding.corporateDataForm.validate() and binding.addressForm.validate(sessionConfig.marketDefaults)

    /**
     * Only error markers are cleared here; the values typed into the fields stay.
     */
    private fun clearInputs() {
        binding.corporateDataForm.clearErrors()
        binding.addressForm.clearErrors()
    }
}
