/*
 * Runs the checkout step where the buyer confirms the delivery address, billing data, shipping
 * method and payment before going on to the order summary. A ShippingPaymentViewModel, built with
 * the cart info from the navigation arguments, publishes state, events, cart items, gift card and
 * text streams, and the fragment subscribes to them in onViewCreated and redraws its sections.
 * Answers from other screens come back as back-stack result keys or picker activity results and
 * are passed on to the view model. The fields itemsToDelete and invoiceConsent are filled by those
 * streams and by the consent radio buttons, and onPlaceOrder reads them to choose the next
 * destination.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shippingPayment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.cells.address.setCorporateAddress
import app.cells.address.setCustomerData
import app.cells.address.setStringResource
import app.ui.extensions.hide
import app.ui2.SystemUiHelper
import app.ui.extensions.navigateBack
import app.ui.extensions.navigateTo
import app.ui.extensions.navigateWithTracking
import app.ui.extensions.observeNavBackStackResult
import app.ui.extensions.observeResultForBackStack
import app.ui.extensions.openCzSkPickUpPoints
import app.ui.extensions.openDhlParcelShops
import app.ui.extensions.openDpdPudo
import app.ui.extensions.openOrlenPickup
import app.ui.extensions.openParcelLockers
import app.ui.extensions.openStoresShipping
import app.ui.extensions.setVisible
import app.ui.extensions.setupToolbar
import app.ui.extensions.show
import app.ui.extensions.showApiError
import app.ui.extensions.showSnackbarMessage
import app.ui.extensions.trackFragmentScreen
import android.text.method.LinkMovementMethod
import app.nav.checkout.CheckoutShippingPaymentFragmentArgs
import org.koin.android.ext.android.get
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.CheckoutShippingPaymentData
import pl.normerix.app.data.entities.DebitCardDetails
import pl.normerix.app.data.entities.PaymentMethod
import pl.normerix.app.data.entities.SelectableAddressItem
import pl.normerix.app.data.entities.SelectedPaymentMethod
import pl.normerix.app.data.entities.SelectedShippingMethod
import pl.normerix.app.data.entities.ShippingMethod
import pl.normerix.app.data.entities.ShippingMethodType
import pl.normerix.app.data.entities.toAddress
import pl.normerix.app.data.entities.toCustomerAddress
import pl.normerix.app.data.entities.toCustomerBasicData
import pl.normerix.app.data.entities.shouldDisplayOMS
import pl.normerix.app.data.entities.toCzSkSelectedShippingMethod
import pl.normerix.app.data.entities.toDhlSelectedShippingMethod
import pl.normerix.app.data.entities.toDpdSelectedShippingMethod
import pl.normerix.app.data.entities.toOrlenPickupSelectedShippingMethod
import pl.normerix.app.data.entities.toParcelSelectedShippingMethod
import pl.normerix.app.data.entities.toSelectedShippingMethod
import pl.normerix.app.data.entities.toStoreSelectedShippingMethod
import pl.normerix.app.databinding.FragmentCheckoutShippingPaymentBinding
import pl.normerix.app.presentation.dashboard.cart.checkout.payment.PaymentDirections
import pl.normerix.app.presentation.dashboard.cart.checkout.shippingPayment.ShippingPaymentViewModel.ShippingEvent as CheckoutShippingPaymentEvent
import pl.normerix.app.presentation.dashboard.cart.checkout.shippingPayment.ShippingPaymentViewModel.ViewState as CheckoutShippingPaymentState
import pl.normerix.app.presentation.dashboard.cart.checkout.shippingPayment.ShippingPaymentViewModel.TextEvent as ConsentTextState
import pl.normerix.app.presentation.dashboard.cart.checkout.shippingPayment.ShippingPaymentViewModel.CartItemsEvent as ItemsToDeleteState
import pl.normerix.app.presentation.dashboard.cart.checkout.shippingPayment.ShippingPaymentViewModel.GiftCardEvent as SetConsentState
import app.analytics2.ScreenTracker
import spans.SpannableBuilder
import spans.TextStyles
import app.viewbinding.viewBinding
import app.cart.GetCartByIdUseCase
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.ShippingMethodsFragment.Companion.REQUEST_SELECT_CZSK_PICKUP_POINT
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.ShippingMethodsFragment.Companion.REQUEST_SELECT_DHL_PARCEL_SHOP
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.ShippingMethodsFragment.Companion.REQUEST_SELECT_DPD_PUDO_ITEM
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.ShippingMethodsFragment.Companion.REQUEST_SELECT_ORLEN_PICKUP_POINT
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.ShippingMethodsFragment.Companion.REQUEST_SELECT_PARCEL_LOCKER
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.ShippingMethodsFragment.Companion.REQUEST_SELECT_STORE_SHIPPING

/**
 * Implements AndroidScopeComponent so the fragment has a Koin scope of its own, created by
 * fragmentScope() below.
 */
class CheckoutShippingPaymentFragment : Fragment(R.layout.fragment_checkout_shipping_payment), AndroidScopeComponent {

    override val scope: Scope by fragmentScope()
    private val args by navArgs<CheckoutShippingPaymentFragmentArgs>()

    private val binding by viewBinding(FragmentCheckoutShippingPaymentBinding::bind)

    /**
     * Not thread-safe lazy, so it is only touched from main-thread callbacks; the factory gets
     * args.cartInfo as its parameter, so the navigation arguments must be present on first access.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ShippingPaymentViewModel> { parametersOf(args.cartInfo) }
    }

    /**
     * Session config and screen tracker are resolved from Koin on first use and then kept for the
     * fragment's lifetime.
     */
    private val sessionConfig: AppSessionConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val screenTracker: ScreenTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    /**
     * Cart items that cannot be sent; handleItemsToDelete replaces its contents, and onPlaceOrder
     * reads it to decide on the renouncement screen and passes a copy there.
     */
    private val itemsToDelete = mutableListOf<CartItem>()
    /**
     * Answer from the consent radio buttons: null while unanswered, true for the yes button, false
     * for the no button.
     */
    private var invoiceConsent: Boolean? = null
    /**
     * Copied from every Loaded state in renderCheckoutData.
     */
    private var partialFulfilmentConsent: Boolean? = null

    /**
     * A branch runs only when both the request code and the result code equal the same picker
     * constant; any other pair, such as a cancelled picker, is ignored. The reply intent is turned
     * into a SelectedShippingMethod by the matching extension, for example
     * toParcelSelectedShippingMethod for the parcel locker picker, and saved in the view model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each pickup point picker answers with the same code it was started with
        when {
            requestCode == REQUEST_SELECT_PARCEL_LOCKER && resultCode == REQUEST_SELECT_PARCEL_LOCKER -> viewModel.saveSelectedShipping(data!!.toParcelSelectedShippingMethod())
            requestCode == REQUEST_SELECT_DHL_PARCEL_SHOP && resultCode == REQUEST_SELECT_DHL_PARCEL_SHOP -> viewModel.saveSelectedShipping(data!!.toDhlSelectedShippingMethod())
            requestCode == REQUEST_SELECT_STORE_SHIPPING && resultCode == REQUEST_SELECT_STORE_SHIPPING -> viewModel.saveSelectedShipping(data!!.toStoreSelectedShippingMethod())
            requestCode == REQUEST_SELECT_CZSK_PICKUP_POINT && resultCode == REQUEST_SELECT_CZSK_PICKUP_POINT -> viewModel.saveSelectedShipping(data!!.toCzSkSelectedShippingMethod())
            requestCode == REQUEST_SELECT_DPD_PUDO_ITEM && resultCode == REQUEST_SELECT_DPD_PUDO_ITEM -> viewModel.saveSelectedShipping(data!!.toDpdSelectedShippingMethod())
            requestCode == REQUEST_SELECT_ORLEN_PICKUP_POINT && resultCode == REQUEST_SELECT_ORLEN_PICKUP_POINT -> viewModel.saveSelectedShipping(data!!.toOrlenPickupSelectedShippingMethod())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the system navigation bar as soon as the fragment is created.
        SystemUiHelper.setNavigationBarVisible(this, false)
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back from a picker or a sub-screen records the screen
        // again.
        trackFragmentScreen(screenTracker)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Asks the view model to save its state whenever the fragment saves its own.
        viewModel.saveState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Every stream is observed with viewLifecycleOwner, and setupViews runs first so listeners
        // and the consent observer exist before the first state is drawn.
        viewModel.observeState(viewLifecycleOwner).subscribe(::handleCheckoutShippingPaymentData)
        viewModel.observeEvents(viewLifecycleOwner).subscribe(::handleCheckoutShippingPaymentEvent)
        viewModel.observeCartItems(viewLifecycleOwner).subscribe(::handleItemsToDelete)
        viewModel.observeGiftCard(viewLifecycleOwner).subscribe(::handleConsentState)
        viewModel.observeText(viewLifecycleOwner).subscribe(::handleConsentText)

        // Each key must match the one the returning screen sets on this destination's back-stack
        // entry; here the result is cast to SelectableAddressItem and sent with the source label
        // list.
        observeNavBackStackResult<Any>(R.id.checkoutShippingPaymentFragment, "SELECTED_ADDRESS_EVENT") { address ->
            viewModel.selectAddress(address as SelectableAddressItem, listOf("Checkout payment"))
        }
        observeNavBackStackResult<Any>(R.id.checkoutShippingPaymentFragment, "INVOICE_CHANGED_EVENT") {
            viewModel.refreshInvoice()
        }
        observeNavBackStackResult<Any>(R.id.checkoutShippingPaymentFragment, "SHIPPING_METHOD_SELECTED") { method ->
            viewModel.saveSelectedShipping(method as SelectedShippingMethod)
        }
        // Adding a gift card turns partial fulfilment off. Deleting one, disabling one, or a
        // failed payment turns it back on.
        observeResultForBackStack<Any>(R.id.checkoutShippingPaymentFragment, "giftCardAdded") {
            viewModel.setPartialFulfilment(false)
        }
        // The payment screen's result is cast to PaymentMethod, and a debit card result is cast to
        // DebitCardDetails.
        observeNavBackStackResult<Any>(R.id.checkoutShippingPaymentFragment, "PAYMENT_METHOD_SELECTED") { method ->
            viewModel.selectPaymentMethod(method as PaymentMethod)
        }
        observeResultForBackStack<Any>(R.id.checkoutShippingPaymentFragment, "debitCardAdded") { card ->
            viewModel.updateDebitCard(card as DebitCardDetails)
        }
        observeNavBackStackResult<Any>(R.id.checkoutShippingPaymentFragment, "paymentFailed") {
            viewModel.setPartialFulfilment(true)
        }
        // The delivery reload republishes the current shipping data. Back from the renouncement,
        // the basket has lost the renounced products: its payment data and unavailable products
        // are loaded again.
        observeNavBackStackResult<Any>(R.id.checkoutShippingPaymentFragment, "DELIVERY_AND_PAYMENT_RELOAD") {
            viewModel.republishShippingData()
        }
        observeNavBackStackResult<Any>(R.id.checkoutShippingPaymentFragment, "renouncement_reload") {
            viewModel.loadShipmentBanner(false)
            viewModel.loadUnavailableProducts()
            // The basket total is read again after the renouncement so the summary compares
            // against the new amount.
            updateProductTotal()
        }
    }

    /**
     * The three visibility flags come from the state and are applied after the when block. Loaded
     * shows only the content, ReadyState only the progress bar, and Error only the error view.
     * IdleState and EmptyState2 hide all three while navigating away.
     */
    private fun handleCheckoutShippingPaymentData(state: CheckoutShippingPaymentState) {
        val isContentVisible = state is CheckoutShippingPaymentState.Loaded
        // ReadyState is matched by equality, not by type, so it is the single loading state.
        val isLoading = state == CheckoutShippingPaymentState.ReadyState

        when (state) {
            is CheckoutShippingPaymentState.Loaded -> {
                renderCheckoutData(state.data)
            }

            is CheckoutShippingPaymentState.IdleState -> navigateBack()
            is CheckoutShippingPaymentState.EmptyState2 -> navigateTo(PaymentPaths.backToCart())
            else -> {}
        }
        setProgressVisible(isLoading)
        setErrorVisible(state is CheckoutShippingPaymentState.Error)
        setContentVisible(isContentVisible)
    }

    private fun handleCheckoutShippingPaymentEvent(event: CheckoutShippingPaymentEvent) {
        when (event) {
            // The only event handled is ShippingMethodNotSet, which shows the checkout error
            // snackbar.
            CheckoutShippingPaymentEvent.ShippingMethodNotSet -> {
                showCheckoutError()
            }
        }
    }

    private fun handleItemsToDelete(event: ItemsToDeleteState) {
        when (event) {
            is ItemsToDeleteState.Error -> showApiError(event.kind)
            // A reload empties the list first, so products renounced meanwhile are not offered again.
            ItemsToDeleteState.ClearCartItemsEvent -> itemsToDelete.clear()
            is ItemsToDeleteState.Success -> {
                itemsToDelete.clear()
                // Success replaces the whole list instead of adding to it, so items from an
                // earlier load never stay behind.
                itemsToDelete.addAll(event.items)
            }
        }
    }

    /**
     * Every Loaded state rebinds all sections in this order: consent field, addresses, shipping,
     * payment, then the OMS consent cell.
     */
    private fun renderCheckoutData(data: CheckoutShippingPaymentData) {
        partialFulfilmentConsent = data.partialFulfilmentConsent
        renderShippingAddress(data)
        renderBillingAddress(data)
        data.setShippingMethods()
        renderPaymentMethods(data)
        updateOmsVisibility()
    }

    private fun renderShippingAddress(data: CheckoutShippingPaymentData) {
        // The cart address is converted with the market's default country code and phone prefix
        // from the session config.
        val address = data.initialCartShippingAddress.toCustomerAddress(sessionConfig.marketDefaults.countryCode, sessionConfig.marketDefaults.phonePrefix)
        binding.specialCell.setCustomerData(address.toCustomerBasicData(), address.toAddress(), enabled = true)
        // Only an address with an id gets a click listener, and the picker receives that id as the
        // current selection.
        data.initialCartShippingAddress.id?.let { addressId ->
            binding.specialCell.setOnClickListener { openAddressPicker(addressId) }
        }
    }

    private fun renderBillingAddress(data: CheckoutShippingPaymentData) {
        // When the basket invoice flag is off, the billing cell is hidden and nothing else in it
        // is set.
        if (isInvoiceDisabled()) {
            binding.summaryCell.hide()
            return
        }

        // A corporate invoice address fills the cell, and its action calls confirmBasketInvoice.
        // Without one, the cell shows only a string resource.
        if (data.invoiceData.corporateAddress != null) {
            binding.summaryCell.setCorporateAddress(
                corporateBasicData = data.invoiceData.corporateAddress.basicData,
                address = data.invoiceData.corporateAddress.address,
                enabled = true,
                action = getString(R.string.open_omnibus),
                onPerformAction = { viewModel.confirmBasketInvoice() }
            )
        } else {
            binding.summaryCell.setStringResource(R.string.activity_cart)
        }
    }

    /**
     * Written as an extension on the data, so preferredShippingMethods and shipmentBanner are read
     * straight from it.
     */
    private fun CheckoutShippingPaymentData.setShippingMethods() {
        binding.shippingSection.bind(
            preferredShippingMethods = preferredShippingMethods,
            shipmentBanner = shipmentBanner,
            sectionAction = ::onShippingMethodChangedClicked,
            primaryPickupPointAction = ::onPickupPointChangedClicked,
            secondaryPickupPointAction = { method ->
                val isStoreSelected =
                    preferredShippingMethods.secondaryShippingMethod?.type == ShippingMethodType.DELIVER_TO_STORE
                if (isStoreSelected) {
                    openSecondaryShipping(method)
                } else {
                    selectShippingMethod(method)
                }
            },
        )
    }

    private fun selectShippingMethod(method: ShippingMethod) = viewModel.selectShippingMethod(method)

    private fun onShippingMethodChangedClicked(method: ShippingMethod?) {
        // Opens the full delivery methods list with the current cart and the chosen method
        // converted to a SelectedShippingMethod, or null when nothing is chosen yet. The choice
        // returns through SHIPPING_METHOD_SELECTED.
        openDeliveryMethods(args.cartInfo, method)
    }

    private fun openDeliveryMethods(cartInfo: CartInfo, selectedShippingMethod: ShippingMethod?) {
        navigateTo(
            PaymentPaths.shippingMethods(
                cartInfo = cartInfo,
                selectedShippingMethod = selectedShippingMethod?.toSelectedShippingMethod()
            ),
        )
    }

    private fun onPickupPointChangedClicked(method: ShippingMethod) {
        openShippingMethod(method)
    }

    private fun openSecondaryShipping(method: ShippingMethod) {
        openShippingMethod(method)
    }

    /**
     * Each picker gets the method id and the view model's current postal code. The store picker
     * also gets the cart info, and OLZA and PACKETA share the CZ/SK picker, which also takes the
     * carrier name and type. Any other type does nothing. onActivityResult has a branch for each
     * of these pickers.
     */
    private fun openShippingMethod(method: ShippingMethod) {
        when (method.type) {
            ShippingMethodType.IN_POST -> openParcelLockers(method.id, viewModel.currentPostalCode())
            ShippingMethodType.DELIVER_TO_STORE -> openStoresShipping(args.cartInfo, method.id, viewModel.currentPostalCode())
            ShippingMethodType.DHL_POST_PICKUP -> openDhlParcelShops(method.id, viewModel.currentPostalCode())
            ShippingMethodType.DPD_PUDO -> openDpdPudo(method.id, viewModel.currentPostalCode())
            ShippingMethodType.ORLEN_PICKUP -> openOrlenPickup(method.id, viewModel.currentPostalCode())
            ShippingMethodType.OLZA, ShippingMethodType.PACKETA -> openCzSkPickUpPoints(method.id, viewModel.currentPostalCode(), method.carrierName, method.type)
            else -> {
            }
        }
    }

    /**
     * The debit card action casts the method it gets to PaymentMethod.Card before opening the
     * add-card screen.
     */
    private fun renderPaymentMethods(data: CheckoutShippingPaymentData) {
        binding.paymentSection.bind(
            shippingPaymentData = data,
            addPaymentMethodAction = ::onPaymentMethodClicked,
            addGiftCardAction = ::onAddGiftCardClicked,
            deleteGiftCardAction = ::onDeleteGiftCardClicked,
            addDebitCardAction = { onAddDebitCardClicked(it as PaymentMethod.Card) }
        )
    }

    private fun onPaymentMethodClicked(method: PaymentMethod?) {
        openPaymentMethod(method)
    }

    /**
     * The gift card amount is passed to the route as a Float, for example 25.0 becomes 25.0f,
     * along with the basket id and currency from the cart info.
     */
    private fun onAddGiftCardClicked(amount: Double) {
        openGiftCardDialog(
            basketId = args.cartInfo.basketId,
            giftCardAmount = (amount.toFloat()),
            cartCurrency = args.cartInfo.currency
        )
    }

    private fun onDeleteGiftCardClicked() {
        viewModel.setPartialFulfilment(true)
    }

    private fun openPaymentMethod(method: PaymentMethod?) {
        navigateTo(
            PaymentPaths.payment(
                cartInfo = args.cartInfo,
                // The payment screen hands the chosen method back (PAYMENT_METHOD_SELECTED), so the
                // order goes on through this step's button and its partial-fulfilment checks.
                partialFulfilmentConsent = true,
                paymentMethod = method
            ),
        )
    }

    /**
     * Only the card method's posId is passed to the add-card screen; the card returns through
     * debitCardAdded.
     */
    private fun onAddDebitCardClicked(card: PaymentMethod.Card) {
        navigateTo(PaymentPaths.addDebitCard(card.posId))
    }

    private fun setupViews() {
        showInfoMessage()
        binding.summaryCell.setOnClickListener {
            // The billing cell title, turned into a string with toString(), is sent as the
            // tracking source.
            openBillingAddress(binding.summaryCell.binding.title.toString())
        }
        // The primary button is the only path to onPlaceOrder.
        binding.primaryButton.setOnClickListener { onPlaceOrder() }

        renderConsentText()
        bindConsentView()
    }

    private fun showInfoMessage() {
        // The toolbar title is set from a string resource.
        setupToolbar(getString(R.string.school_class_choice))
    }

    private fun renderConsentText() {
        // The local binding shadows the fragment's binding and refers to the consent cell's inner
        // views.
        val binding = binding.consentCell.binding
        // The same phrase is appended twice: once styled, once as a link to the consent details
        val consentText = SpannableBuilder().append(getString(R.string.confirm_register_save_data_5))
            .appendStyled(getString(R.string.confirm_consent_oms_part1), TextStyles.underline())
            .appendStyled(getString(R.string.confirm_consent_oms_part1), TextStyles.clickable {
                openHelpScreen()
            })
        binding.descriptionText.text = consentText
        // LinkMovementMethod is needed for the clickable span to receive taps; without it, the
        // link part does nothing.
        binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun bindConsentView() =
        binding.consentCell.observeCheckChanges(viewLifecycleOwner).subscribe { checkedViewIds ->
            when {
                // "Yes" is checked first and wins if both report as checked. Clearing both resets
                // the answer to null without reloading the banner. A view restored with the same
                // answer (back from another screen) reloads nothing, so a payment chosen meanwhile stays.
                checkedViewIds[R.id.rb_yes] == true -> {
                    if (invoiceConsent != true) viewModel.loadShipmentBanner(true)
                    invoiceConsent = true
                }

                checkedViewIds[R.id.rb_no] == true -> {
                    if (invoiceConsent != false) viewModel.loadShipmentBanner(false)
                    invoiceConsent = false
                }

                else -> {
                    invoiceConsent = null
                }
            }
        }

    /**
     * A Success event fills the consent cell with the text from the view model.
     */
    private fun handleConsentText(event: ConsentTextState) {
        when (event) {
            is ConsentTextState.Success -> {
                binding.consentCell.setupView(event.text)
            }

            // ClearTextEvent finishes the whole host activity, not only this fragment.
            ConsentTextState.ClearTextEvent -> requireActivity().finish()
        }
    }

    private fun isInvoiceDisabled(): Boolean {
        // The feature flag is inverted: true here means the basket invoice is switched off.
        return !sessionConfig.featureFlags.isBasketInvoiceEnabled
    }

    private fun handleConsentState(event: SetConsentState) {
        // The button's loading look stays only while the event is Loading; any other event clears
        // it.
        binding.primaryButton.showLoading(event == SetConsentState.Loading)
        when (event) {
            is SetConsentState.Error -> requireActivity().finish()
            is SetConsentState.Success -> {
                setGiftCardState(event.giftCardEnabled)
            }

            else -> {}
        }
    }

    private fun setGiftCardState(enabled: Boolean) {
        // The callback passed with the enabled state turns partial fulfilment back on.
        binding.paymentSection.setGiftCardEnabled(isEnabled = enabled) {
            viewModel.setPartialFulfilment(true)
        }
    }

    private fun updateOmsVisibility() {
        // shouldDisplayOMS(cartInfo) decides the consent cell's visibility each time data is
        // drawn.
        val isOmsVisible = shouldDisplayOMS(args.cartInfo)
        with(binding.consentCell) {
            if (isOmsVisible) show() else hide()
        }
    }

    private fun isFormValid(): Boolean {
        // Both the shipping and payment sections must report valid; otherwise the primary button
        // does nothing.
        return binding.shippingSection.isSelectionValid() && binding.paymentSection.isPaymentValid()
    }

    private fun isPartialFulfilmentRequired(): Boolean {
        // All four conditions must hold. For example, with no consent answer, partial fulfilment
        // enabled, standard fulfilment disabled and 3 items, the result is true. With 1 item, or
        // once the buyer answers, it is false.
        return invoiceConsent == null && args.cartInfo.isPartialFulfilmentEnabled && !args.cartInfo.standardFulfilmentEnabled && args.cartInfo.hebeItemsCount > 1
    }

    private fun showCheckoutError() {
        // The snackbar text comes from a string resource.
        showSnackbarMessage(getString(R.string.application_end))
    }

    private fun setProgressVisible(visibility: Boolean) {
        binding.progressBar.setVisible(visibility)
    }

    private fun setErrorVisible(visibility: Boolean) {
        binding.errorView.root.setVisible(visibility)
    }

    private fun setContentVisible(visibility: Boolean) {
        binding.scrollContainer.setVisible(visibility)
    }

    /**
     * With one item, or with partial fulfilment disabled, the consent answer is ignored and the
     * summary opens directly. Otherwise, a required answer that is missing sends the buyer back to
     * the cart. A "no" with items that cannot be sent opens the renouncement. Every other case
     * opens the summary. For example, 2 items, partial fulfilment enabled and standard fulfilment
     * enabled with no answer leads to the summary.
     */
    private fun onPlaceOrder() {
        if (isFormValid()) {
            if (args.cartInfo.hebeItemsCount == 1 || !args.cartInfo.isPartialFulfilmentEnabled) {
                openPaymentScreen(args.cartInfo.basketId, binding.paymentSection.getSelectedPaymentMethod())
            } else {
                if (isPartialFulfilmentRequired()) {
                    openPartialFulfilmentDialog()
                } else if (invoiceConsent == false && itemsToDelete.isNotEmpty()) {
                    openCartItemsDialog()
                } else {
                    openPaymentScreen(args.cartInfo.basketId, binding.paymentSection.getSelectedPaymentMethod())
                }
            }
        }
    }

    private fun openHelpScreen() {
        // The consent link opens the cancelCheckout route, with the link phrase as the tracking
        // source and back-stack info added.
        navigateWithTracking(
            PaymentPaths.cancelCheckout(),
            sourceScreen = getString(R.string.confirm_consent_oms_part1),
            addBackstackInfo = true,
        )
    }

    private fun openBillingAddress(analyticsSource: String) {
        // The billing address screen is opened for this basket; a change returns through
        // INVOICE_CHANGED_EVENT.
        navigateWithTracking(
            PaymentPaths.addBillingAddress(args.cartInfo.basketId),
            sourceScreen = analyticsSource,
            addBackstackInfo = true,
        )
    }

    private fun openGiftCardDialog(basketId: String, giftCardAmount: Float, cartCurrency: AppCurrency) {
        navigateTo(
            PaymentPaths.addGiftCard(basketId, giftCardAmount, cartCurrency),
        )
    }

    /**
     * The summary's price check compares the basket with the product total the checkout started
     * with; the renounced products have left the basket, so the checkout takes its new total.
     */
    private fun updateProductTotal() {
        // The fetched total is written into the host activity's intent as productTotalPrice. If
        // the activity is gone when the result arrives, nothing is written, and errors are dropped
        // by the empty handler.
        get<GetCartByIdUseCase>().getCartById(args.cartInfo.basketId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ cart -> activity?.intent?.putExtra("productTotalPrice", cart.productTotalPrice) }, {})
    }

    private fun openCartItemsDialog() {
        // The "no" goes to the shop, which drops what it can't send; the renouncement lists it.
        viewModel.setPartialFulfilment(false)
        // The renouncement gets a snapshot array of the current items; coming back from it
        // triggers renouncement_reload.
        navigateTo(
            PaymentPaths.renounce(
                cartInfo = args.cartInfo, itemsToDelete = itemsToDelete.toTypedArray()
            )
        )
    }

    private fun openPartialFulfilmentDialog() {
        // Uses the same backToCart route as the EmptyState2 state.
        navigateTo(PaymentPaths.backToCart())
    }

    private fun openPaymentScreen(basketId: String, paymentMethod: SelectedPaymentMethod?) {
        // The summary gets the basket id and the payment selected in the payment section, which
        // may be null, and the primary button's text is the tracking source.
        navigateWithTracking(
            PaymentDirections.toCheckoutSummary(
                basketId = basketId,
                selectedPayment = paymentMethod
            ),
            sourceScreen = binding.primaryButton.getText(),
            addBackstackInfo = true,
        )
    }

    private fun openAddressPicker(selectedAddressId: String) {
        // The chosen address returns through SELECTED_ADDRESS_EVENT, which this fragment observes.
        navigateTo(
            PaymentPaths.selectAddress(args.cartInfo, selectedAddressId),
        )
    }
}
