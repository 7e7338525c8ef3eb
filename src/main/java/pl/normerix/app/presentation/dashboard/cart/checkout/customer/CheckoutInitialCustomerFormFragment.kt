package pl.normerix.app.presentation.dashboard.cart.checkout.customer

import app.analytics2.ScreenTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import checkout2.CheckoutInitialCustomerFormFragmentArgs
import app.di.ext.getScope
import utils.SingleEventBus
import extensions.bindScreenTracker
import app.ui.extensions.elevateAppBarOnScroll
import extensions.finishWithResult
import app.ui.extensions.hideKeyboard
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.setVisible
import extensions.setupNavigation
import app.ui.extensions.showApiError
import app.ui.extensions.showSnackbar
import io.reactivex.rxjava3.functions.Consumer
import handler.Lifecycle
import navigation.ViewModelDelegate
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.CheckoutInitialCustomerData
import pl.normerix.app.data.entities.CorporateAddress
import pl.normerix.app.data.entities.createCustomerAddress
import pl.normerix.app.data.entities.toAddress
import pl.normerix.app.data.entities.toCustomerBasicData
import pl.normerix.app.databinding.FragmentCheckoutInitialCustomerFormBinding
import app.account.AppStorage
import app.viewbinding.viewBinding
import viewmodel.obtainViewModel

class CheckoutInitialCustomerFormFragment : Fragment(R.layout.fragment_checkout_initial_customer_form),
    Lifecycle {

    override val model by AppStorage.lazyScope(this, true)
    private val args by ViewModelDelegate(CheckoutInitialCustomerFormFragmentArgs::class) {
        // Reading args throws IllegalStateException if the fragment was created without arguments.
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    private val binding by viewBinding(FragmentCheckoutInitialCustomerFormBinding::bind)
    private val viewModel: CheckoutInitialCustomerFormViewModel by lazy(LazyThreadSafetyMode.NONE) {
        obtainViewModel(
            CheckoutInitialCustomerFormViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getScope(),
            parameters = null
        )
    }
    private val sessionHolder: ScreenTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getScope().get(ScreenTracker::class, null, null)
    }
    private val sessionConfig: AppSessionConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getScope().get(AppSessionConfig::class, null, null)
    }

    private val navigationEvents = object : SingleEventBus<NavigationEvent>() {
        override val consumer: Consumer<NavigationEvent> = Consumer {
            when (it) {
                is NavigationEvent.NavToShippingMethods -> {
                    openShippingMethodsSheet(it.cartInfo)
                }

                is NavigationEvent.Dismiss -> finishWithResult()
            }
        }
    }

    /**
     * Events consumed by navigationEvents: open the shipping methods sheet for a cart, or close
     * this screen with a result.
     */
    sealed class NavigationEvent {
        data class NavToShippingMethods(val cartInfo: CartInfo) : NavigationEvent()
        object Dismiss : NavigationEvent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation()
    }

    override fun onResume() {
        super.onResume()
        bindScreenTracker(sessionHolder)
        // The observer is tied to the view lifecycle, so navigation events are consumed only while
        // the view exists.
        navigationEvents.observe(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        with(viewModel) {
            // The market defaults passed here also drive postal code spacing, address validation
            // and the country code used when reading addresses.
            loadInitialData(sessionConfig.marketDefaults)
            observeResults(viewLifecycleOwner).subscribe(::handleCheckoutInitialCustomerData)
            observeActions(viewLifecycleOwner).subscribe(::handleCheckoutInitialCustomerSavingData)
        }
    }

    private fun handleCheckoutInitialCustomerData(state: CheckoutInitialCustomerFormViewModel.CheckoutInitialCustomerState) {
        when (state) {
            is CheckoutInitialCustomerFormViewModel.CheckoutInitialCustomerState.LoadedEvent -> fillCustomerData(state.data)
            is CheckoutInitialCustomerFormViewModel.CheckoutInitialCustomerState.ErrorEvent -> showApiError(state.kind)
        }
    }

    private fun handleCheckoutInitialCustomerSavingData(action: CheckoutInitialCustomerFormViewModel.CheckoutInitialCustomerSavingState) {
        // The button shows its loading state only while saving is in progress. Any result or error
        // switches it back.
        setSubmitEnabled(action == CheckoutInitialCustomerFormViewModel.CheckoutInitialCustomerSavingState.Loading)
        when (action) {
            is CheckoutInitialCustomerFormViewModel.CheckoutInitialCustomerSavingState.Loading -> {}
            is CheckoutInitialCustomerFormViewModel.CheckoutInitialCustomerSavingState.ContentLoaded -> {
                hideKeyboard()
                // Navigation goes through the event bus rather than straight to the navigator. The
                // bus consumer is the observer registered in onResume.
                navigationEvents.publish(NavigationEvent.NavToShippingMethods(args.cartInfo))
            }

            is CheckoutInitialCustomerFormViewModel.CheckoutInitialCustomerSavingState.ErrorAction -> showApiError(action.kind)
            is CheckoutInitialCustomerFormViewModel.CheckoutInitialCustomerSavingState.GeneralFormError -> clearCustomerErrors()
            is CheckoutInitialCustomerFormViewModel.CheckoutInitialCustomerSavingState.BillingAddressError -> clearInvoiceErrors()
            is CheckoutInitialCustomerFormViewModel.CheckoutInitialCustomerSavingState.ConnectionLost -> navigationEvents.publish(
                NavigationEvent.Dismiss
            )
        }
    }

    private fun fillCustomerData(initialData: CheckoutInitialCustomerData) {
        binding.customerDataForm.set(initialData.customerAddress.toCustomerBasicData())
        binding.billingAddressForm.setAddress(
            initialData.customerAddress.toAddress(),
            sessionConfig.marketDefaults.countryCode
        )
    }

    /**
     * Returns true when the invoice checkbox is checked and null otherwise, never false. Callers
     * must compare with == true.
     */
    private fun isInvoiceRequested() = true.takeIf { binding.invoiceCheckbox.isChecked }

    private fun openShippingMethodsSheet(cartInfo: CartInfo) {
        navigateWithTracking(
            CustomerDirections.create(cartInfo, fromCheckout = true),
            trackedItem = binding.bottomBar.button.text,
            reportEvent = true
        )
    }

    private fun setupViews() {
        // This snackbar is shown every time the view is created, including after recreation.
        showSnackbar(getString(R.string.checkout_missing_address_info_msg))
        binding.scrollView.elevateAppBarOnScroll(binding.appBar.appBarLayout)
        setupInvoiceCheckbox()
        setupSubmitButton()
        binding.billingAddressForm.setPostalCodeAutoAppend(sessionConfig.marketDefaults.postalCodeSpacing)
    }

    private fun setupInvoiceCheckbox() = with(binding.invoiceCheckbox) {
        // The checkbox is hidden when the basket invoice feature flag is off.
        setVisible(sessionConfig.featureFlags.isBasketInvoiceEnabled)
        binding.deliveryAddressForm.setPostalCodeAutoAppend(sessionConfig.marketDefaults.postalCodeSpacing)
        binding.invoiceCheckbox.addOnCheckedStateChangedListener { checkBox, _ ->
            binding.fullInvoiceForm.setVisible(checkBox.isChecked)
            // Wait for the invoice form to be laid out before scrolling to it
            binding.scrollView.postDelayed({
                // The checkbox is checked again here because it may have been unticked during the
                // 300 ms delay.
                if (checkBox.isChecked)
                    binding.scrollView.smoothScrollTo(0, binding.invoiceCheckbox.top)
            }, 300L)
        }
    }

    private fun setupSubmitButton() = with(binding.bottomBar.button) {
        setText(R.string.checkout_continue)
        setOnClickListener {
            // Clearing runs before validation, so anything validation reports afterwards is not
            // wiped by this step.
            clearFormErrors()
            submitForm()
        }
    }

    private fun clearInvoiceErrors() = with(binding) {
        if (isInvoiceRequested() == true) {
            deliveryAddressForm.clearErrors()
        }
    }

    private fun clearCustomerErrors() {
        with(binding) {
            billingAddressForm.clearErrors()
        }
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        with(binding.bottomBar.button) {
            showLoading(enabled)
        }
    }

    // Non-short-circuit "and" so that every form gets validated and shows its errors
    private fun isFormValid() =
        binding.customerDataForm.isValid() and
                /**
                 * Each `and` evaluates both sides, so the billing address is still validated when
                 * the customer data is invalid.
                 */
                binding.billingAddressForm.validate(sessionConfig.marketDefaults) and
                /**
                 * Returns true when no invoice is requested, so the invoice forms never block
                 * submission in that case.
                 */
                isInvoiceFormValid()

    private fun submitForm() {
        if (isFormValid()) {
            // This is only built after every visible form has passed validation.
            val data = CheckoutInitialCustomerData(
                isInvoiceRequested = isInvoiceRequested(),
                customerAddress = createCustomerAddress(
                    customerData = binding.customerDataForm.get(),
                    billingAddressData = binding.billingAddressForm.getAddress(sessionConfig.marketDefaults.countryCode),
                    useCustomerDataAsDelivery = true
                ),
                corporateAddress = if (binding.invoiceCheckbox.isChecked) {
                    // The corporate address is only sent when the invoice checkbox is checked.
                    // Otherwise both it and isInvoiceRequested are null.
                    CorporateAddress(
                        corporateData = binding.corporateDataForm.get(),
                        deliveryAddressData = binding.deliveryAddressForm.getAddress(sessionConfig.marketDefaults.countryCode),
                    )
                } else null
            )

            viewModel.saveCustomerData(
                args.cartInfo,
                data,
                clickOrigin = listOf("Checkout delivery")
            )
        }
    }

    /**
     * Validates the corporate data and the delivery address only when an invoice is requested. The
     * `and` runs both checks so both forms can report errors.
     */
    private fun isInvoiceFormValid() = with(binding) {
        if (invoiceCheckbox.isChecked) {
            fullInvoiceForm.run {
                corporateDataForm.isValid() and
                        deliveryAddressForm.validate(sessionConfig.marketDefaults)
            }
        } else true
    }

    private fun clearFormErrors() {
        with(binding) {
            customerDataForm.clear()
            billingAddressForm.clear()
            fullInvoiceForm.run {
                corporateDataForm.clear()
                deliveryAddressForm.clear()
            }
        }
    }
}
