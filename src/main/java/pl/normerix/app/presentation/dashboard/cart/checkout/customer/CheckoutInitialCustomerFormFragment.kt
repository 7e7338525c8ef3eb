/*
 * Collects customer, billing and optional corporate invoice data as the first checkout step and
 * hands it to CheckoutCustomerViewModel to save. Once the view is created, the views are set up,
 * initial data is requested for the market defaults, and the view model's result and action
 * streams are subscribed. Loaded data fills the forms, and save outcomes drive the submit button
 * and navigation. Submitting clears old errors, validates every visible form and, only if all
 * pass, builds a CheckoutInitialCustomerData for saveCustomerData. A successful save or a lost
 * connection is published on navigationEvents, whose consumer opens shipping methods or finishes
 * the screen.
 */
@file:OptIn(KoinInternalApi::class)

package pl.normerix.app.presentation.dashboard.cart.checkout.customer

import app.analytics2.ScreenTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import checkout2.CheckoutInitialCustomerFormFragmentArgs
import app.di.ext.getScope
import utils.SingleEventBus
import app.ui.extensions.trackFragmentScreen
import app.ui.extensions.elevateAppBarOnScroll
import app.ui.extensions.finishWithResult4
import app.ui.extensions.hideKeyboard
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.setVisible
import app.ui.extensions.setNavigationBarVisible
import app.ui.extensions.showApiError
import app.ui.extensions.showSnackbar
import io.reactivex.rxjava3.functions.Consumer
import handler.Lifecycle
import androidx.navigation.NavArgsLazy
import org.koin.core.annotation.KoinInternalApi
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.CheckoutInitialCustomerData
import pl.normerix.app.data.entities.CorporateAddress
import pl.normerix.app.data.entities.createCustomerAddress
import pl.normerix.app.data.entities.toAddress
import pl.normerix.app.data.entities.toCustomerBasicData
import pl.normerix.app.databinding.FragmentCheckoutInitialCustomerFormBinding
import app.ui2.lazyScope
import app.viewbinding.viewBinding
import org.koin.androidx.viewmodel.resolveViewModel

class CheckoutInitialCustomerFormFragment : Fragment(R.layout.fragment_checkout_initial_customer_form),
    Lifecycle {

    override val model by lazyScope()
    /**
     * The first read of args throws IllegalStateException if the fragment has no arguments bundle,
     * so args.cartInfo is only safe to read on a fragment created with its navigation arguments.
     */
    private val args by NavArgsLazy(CheckoutInitialCustomerFormFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    private val binding by viewBinding(FragmentCheckoutInitialCustomerFormBinding::bind)
    /**
     * Resolved against this fragment's own viewModelStore and DI scope. NONE mode takes no lock,
     * which relies on the view model being touched only from the main thread, as it is in this
     * class.
     */
    private val viewModel: CheckoutCustomerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            CheckoutCustomerViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getScope(),
            parameters = null
        )
    }
    private val screenTracker: ScreenTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getScope().get(ScreenTracker::class, null, null)
    }
    private val sessionConfig: AppSessionConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getScope().get(AppSessionConfig::class, null, null)
    }

    /**
     * The view model callbacks publish navigation requests here instead of navigating directly.
     * The consumer performs them once the bus is observed, which onResume sets up.
     */
    private val navigationEvents = object : SingleEventBus<NavigationEvent>() {
        override val consumer: Consumer<NavigationEvent> = Consumer {
            when (it) {
                is NavigationEvent.NavToShippingMethods -> {
                    openShippingMethodsSheet(it.cartInfo)
                }

                is NavigationEvent.Dismiss -> finishWithResult4()
            }
        }
    }

    sealed class NavigationEvent {
        data class NavToShippingMethods(val cartInfo: CartInfo) : NavigationEvent()
        object Dismiss : NavigationEvent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationBarVisible()
    }

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
        // Observation is bound to the view lifecycle, so the navigation consumer runs only while
        // the view exists.
        navigationEvents.observe(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        with(viewModel) {
            loadInitialData(sessionConfig.marketDefaults)
            observeResults(viewLifecycleOwner).subscribe(::handleCheckoutInitialCustomerData)
            observeActions(viewLifecycleOwner).subscribe(::handleCheckoutInitialCustomerSavingData)
        }
    }

    private fun handleCheckoutInitialCustomerData(state: CheckoutCustomerViewModel.CheckoutCustomerEvent) {
        when (state) {
            is CheckoutCustomerViewModel.CheckoutCustomerEvent.Loaded -> fillCustomerData(state.data)
            is CheckoutCustomerViewModel.CheckoutCustomerEvent.Error -> showApiError(state.kind)
            // A reset needs no change to the UI.
            CheckoutCustomerViewModel.CheckoutCustomerEvent.ResetEvent -> Unit
        }
    }

    private fun handleCheckoutInitialCustomerSavingData(action: CheckoutCustomerViewModel.CheckoutCustomerAction) {
        // The button shows its loading state only while the action is Loading; every other action
        // turns it off. For example, Loading gives showLoading(true) and a following ContentLoaded
        // gives showLoading(false).
        setSubmitEnabled(action == CheckoutCustomerViewModel.CheckoutCustomerAction.Loading)
        when (action) {
            is CheckoutCustomerViewModel.CheckoutCustomerAction.Loading -> {}
            is CheckoutCustomerViewModel.CheckoutCustomerAction.ContentLoaded -> {
                hideKeyboard()
                // The keyboard is hidden first. Then the cart this screen received is forwarded
                // unchanged to the shipping methods step.
                navigationEvents.publish(NavigationEvent.NavToShippingMethods(args.cartInfo))
            }

            is CheckoutCustomerViewModel.CheckoutCustomerAction.Error -> showApiError(action.kind)
            is CheckoutCustomerViewModel.CheckoutCustomerAction.GeneralFormError -> clearCustomerErrors()
            is CheckoutCustomerViewModel.CheckoutCustomerAction.BillingAddressError -> clearInvoiceErrors()
            is CheckoutCustomerViewModel.CheckoutCustomerAction.ConnectionLost -> navigationEvents.publish(
                NavigationEvent.Dismiss
            )
        }
    }

    /**
     * Both the basic customer data and the billing address come from the same customerAddress. The
     * billing form also gets the market's default country code.
     */
    private fun fillCustomerData(initialData: CheckoutInitialCustomerData) {
        binding.customerDataForm.set(initialData.customerAddress.toCustomerBasicData())
        binding.billingAddressForm.fillAddress(
            initialData.customerAddress.toAddress(),
            sessionConfig.marketDefaults.countryCode
        )
    }

    /**
     * Returns true when the invoice box is checked and null otherwise, never false. That is why
     * callers compare with == true, and why invoiceRequired is saved as null when no invoice is
     * asked for.
     */
    private fun isInvoiceRequested() = true.takeIf { binding.invoiceCheckBox.isChecked }

    /**
     * The submit button's label is passed as the tracking source, and this screen always marks the
     * checkout as the first one.
     */
    private fun openShippingMethodsSheet(cartInfo: CartInfo) {
        navigateWithTracking(
            CustomerDirections.create(cartInfo, isFirstCheckout = true),
            sourceScreen = binding.bottomBar.buttonWidePrimary.getText(),
            addBackstackInfo = true
        )
    }

    private fun setupViews() {
        showSnackbar(getString(R.string.checkout_missing_address_info_msg))
        binding.scrollView.elevateAppBarOnScroll(binding.appBar.appBar)
        setupInvoiceCheckbox()
        setupSubmitButton()
        // The market's postal code spacing is applied here to the billing form, and to the
        // delivery form in setupInvoiceCheckbox.
        binding.billingAddressForm.setPostalCodeAutoAppend(sessionConfig.marketDefaults.postalCodeSpacing)
    }

    private fun setupInvoiceCheckbox() = with(binding.invoiceCheckBox) {
        // The checkbox appears only when the invoice feature flag is on. When it is hidden it
        // stays in its initial state, so the invoice forms stay in their initial state too.
        setVisible(sessionConfig.featureFlags.isBasketInvoiceEnabled)
        binding.deliveryAddressForm.setPostalCodeAutoAppend(sessionConfig.marketDefaults.postalCodeSpacing)
        // Toggling the box shows or hides the corporate and delivery forms together.
        binding.invoiceCheckBox.addOnCheckedStateChangedListener { checkBox, _ ->
            binding.corporateDataForm.setVisible(checkBox.isChecked)
            binding.deliveryAddressForm.setVisible(checkBox.isChecked)
            // Wait for the invoice form to be laid out before scrolling to it
            binding.scrollView.postDelayed({
                // The checked state is read again when the delayed task runs. If the box is
                // unchecked within the 300 ms, no scroll happens.
                if (checkBox.isChecked)
                    binding.scrollView.smoothScrollTo(0, binding.invoiceCheckBox.top)
            }, 300L)
        }
    }

    private fun setupSubmitButton() = with(binding.bottomBar.buttonWidePrimary) {
        setText(R.string.checkout_continue)
        // Each click wipes all earlier errors before validating, so only errors from this attempt
        // remain visible.
        setOnClickListener {
            clearFormErrors()
            submitForm()
        }
    }

    /**
     * Runs on BillingAddressError, but clears only the delivery address form, and only while the
     * invoice box is checked.
     */
    private fun clearInvoiceErrors() = with(binding) {
        if (isInvoiceRequested() == true) {
            deliveryAddressForm.clearErrors()
        }
    }

    /**
     * Runs on GeneralFormError and clears only the billing address form's errors.
     */
    private fun clearCustomerErrors() {
        with(binding) {
            billingAddressForm.clearErrors()
        }
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        with(binding.bottomBar.buttonWidePrimary) {
            showLoading(enabled)
        }
    }

    // Non-short-circuit "and" so that every form gets validated and shows its errors
    private fun isFormValid() =
        binding.customerDataForm.validate() and
                binding.billingAddressForm.validate(sessionConfig.marketDefaults) and
                isInvoiceFormValid()

    private fun submitForm() {
        if (isFormValid()) {
            // customerAddress merges the basic customer data with the billing address.
            // corporateAddress is built only while the invoice box is checked and is null
            // otherwise.
            val data = CheckoutInitialCustomerData(
                invoiceRequired = isInvoiceRequested(),
                customerAddress = binding.customerDataForm.get().createCustomerAddress(
                    binding.billingAddressForm.buildAddress(sessionConfig.marketDefaults.countryCode),
                    true
                ),
                corporateAddress = if (binding.invoiceCheckBox.isChecked) {
                    CorporateAddress(
                        basicData = binding.corporateDataForm.get(),
                        address = binding.deliveryAddressForm.buildAddress(sessionConfig.marketDefaults.countryCode),
                    )
                } else null
            )

            // The cart from the navigation arguments is sent with a fixed content group label. The
            // outcome arrives later through observeActions.
            viewModel.saveCustomerData(
                args.cartInfo,
                data,
                contentGroup = listOf("Checkout delivery")
            )
        }
    }

    /**
     * With the box unchecked, the hidden corporate and delivery forms are skipped and count as
     * valid. With it checked, both are validated with a non-short-circuit and, so each shows its
     * own errors.
     */
    private fun isInvoiceFormValid() = with(binding) {
        if (invoiceCheckBox.isChecked) {
            run {
                corporateDataForm.validate() and
                        deliveryAddressForm.validate(sessionConfig.marketDefaults)
            }
        } else true
    }

    /**
     * All four forms are cleared whatever the checkbox state, so hidden invoice forms also lose
     * stale errors.
     */
    private fun clearFormErrors() {
        with(binding) {
            customerDataForm.clearErrors()
            billingAddressForm.clearErrors()
            run {
                corporateDataForm.clearErrors()
                deliveryAddressForm.clearErrors()
            }
        }
    }
}
