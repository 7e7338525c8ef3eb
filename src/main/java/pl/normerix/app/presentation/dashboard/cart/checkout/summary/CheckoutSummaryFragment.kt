/*
 * Shows the final checkout summary for one basket and places the order from it. The view model
 * feeds two streams. Cart results fill the address, shipping, payment, item and price sections and
 * wire the order button. Checkout states are turned into one-shot events on a SingleEventBus,
 * whose consumer does navigation, activity results and error display. Card-style payments run in
 * separate activities started for a result. Their outcomes come back through onActivityResult and
 * are handed to the view model, which then emits a new checkout state.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.summary

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import analytics.tracking.CheckoutTracker
import app.analytics2.ScreenTracker
import app.cells.address.setBillingAddress
import app.cells.address.setCustomerData
import app.errors.CartErrorLogger
import utils.SingleEventBus
import app.ui.extensions.bindToLifecycle
import app.ui.extensions.addItemSpacing
import app.ui.extensions.addBackPressedCallback
import app.ui.extensions.clearError
import app.ui.extensions.navigateBack
import app.ui.extensions.createBackCallback
import app.ui.extensions.hide
import app.ui.extensions.hideKeyboard
import app.ui.extensions.navigateTo
import app.ui.extensions.navigateUp
import app.ui.extensions.observeResultForBackStack
import app.ui.extensions.openWebPage
import app.ui.extensions.putNavResult
import app.ui.extensions.show
import app.ui.extensions.showApiError
import app.ui.extensions.showError
import app.ui.extensions.showIf
import app.ui.extensions.showMessage
import app.ui.extensions.observeText
import app.ui.extensions.textOrNull
import app.ui.extensions.getText
import app.ui.extensions.trackFragmentScreen
import app.validation.validateBlikCode
import app.viewbinding.viewBinding
import checkout.summary.CheckoutSummaryCartItemsAdapter
import checkout.summary.CheckoutSummaryFragmentArgs
import checkout.summary.CheckoutSummaryItemsAdapter
import io.reactivex.rxjava3.functions.Consumer
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import pl.normerix.app.R
import pl.normerix.app.data.entities.ApiCartErrorSource
import pl.normerix.app.data.entities.ApiErrorKind
import pl.normerix.app.data.entities.AppSessionConfig
import pl.normerix.app.data.entities.Cart
import pl.normerix.app.data.entities.CartContent
import pl.normerix.app.data.entities.CartCouponStatusCode
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.CartShipment
import pl.normerix.app.data.entities.CartShippingAddress
import pl.normerix.app.data.entities.CheckoutSummaryDiamondsItem
import pl.normerix.app.data.entities.CheckoutSummaryItem
import pl.normerix.app.data.entities.GooglePayPaymentResult
import pl.normerix.app.data.entities.Order
import pl.normerix.app.data.entities.PayUPaymentStatus
import pl.normerix.app.data.entities.PaymentInstrumentType
import pl.normerix.app.data.entities.ProductOfferSource
import pl.normerix.app.data.entities.SelectedPaymentMethod
import pl.normerix.app.data.entities.ShippingMethodType
import pl.normerix.app.data.entities.toAddress
import pl.normerix.app.data.entities.toCustomerAddress
import pl.normerix.app.data.entities.toCustomerBasicData
import pl.normerix.app.data.entities.toText
import pl.normerix.app.data.entities.tracking.CheckoutSummaryTrackingData
import pl.normerix.app.data.market.Market
import pl.normerix.app.databinding.FragmentCheckoutSummaryBinding
import pl.normerix.app.presentation.dashboard.cart.checkout.payu.GooglePayPaymentActivity
import pl.normerix.app.presentation.dashboard.cart.checkout.payu.PayUWebPaymentActivity
import pl.normerix.app.presentation.dashboard.cart.checkout.summary.fail.PaymentFailureSheet

class CheckoutSummaryFragment : Fragment(R.layout.fragment_checkout_summary), AndroidScopeComponent {

    /**
     * Koin scope tied to this fragment, as AndroidScopeComponent requires; dependencies resolved
     * through it share the fragment's lifetime.
     */
    override val scope: Scope by fragmentScope(true)

    private val args: CheckoutSummaryFragmentArgs by navArgs()

    private val binding by viewBinding(FragmentCheckoutSummaryBinding::bind)

    /**
     * The view model is created with the basket id from the navigation arguments, so every cart
     * and order call it makes concerns that one basket.
     */
    private val summaryViewModel: CheckoutSummaryViewModel by viewModel { parametersOf(args.basketId) }

    private val screenTracker: ScreenTracker by inject()
    private val checkoutTracker: CheckoutTracker by inject()
    private val cartErrorLogger: CartErrorLogger by inject()
    private val sessionConfig: AppSessionConfig by inject()

    /**
     * Item taps in the cart list are forwarded with their partner id and offer source to
     * navigateToWeltaBex.
     */
    private val itemsAdapter = CheckoutSummaryCartItemsAdapter(::navigateToWeltaBex)
    private val summaryAdapter = CheckoutSummaryItemsAdapter()

    /**
     * Registered in onViewCreated, so a back press is intercepted and routed to onBackPressed
     * instead of the default pop.
     */
    private val backPressedCallback = createBackCallback(::onBackPressed)

    /**
     * Single dispatch point for every CheckoutSummaryEvent. Most events come from
     * handleOrderState, handleCheckoutSummaryState or the payment failure result; the consumer
     * then calls the matching handle method.
     */
    private val eventHandler = object : SingleEventBus<CheckoutSummaryEvent>() {
        override val consumer: Consumer<CheckoutSummaryEvent> = Consumer { event ->
            when (event) {
                is CheckoutSummaryEvent.OrderSuccess -> handleOrderSuccess(event.order)
                is CheckoutSummaryEvent.OrderError -> handleApiError(event.kind)
                is CheckoutSummaryEvent.NavToInfo -> handleNavigateInfo()
                is CheckoutSummaryEvent.NavToPayU -> handleNavigatePayU(event.order, event.redirectUrl, event.continueUrl, event.checkoutSummaryTrackingData)
                is CheckoutSummaryEvent.NavToGooglePay -> handleNavigateGooglePay(event.basketId, event.amount, event.method, event.cartShipment, event.cartItems, event.couponCode, summaryViewModel.getMarket())
                is CheckoutSummaryEvent.Finish -> handleFinish()
                is CheckoutSummaryEvent.Cancelled -> handleCancelled()
                is CheckoutSummaryEvent.PaymentFailed -> handlePaymentFailed()
                is CheckoutSummaryEvent.NavToPrivacy -> handleNavigatePrivacy()
                is CheckoutSummaryEvent.NavigateBack -> handleNavigateBack()
                is CheckoutSummaryEvent.PopBackStack -> handlePopBack()
                is CheckoutSummaryEvent.ReportCreateOrderError -> handleCreateOrderError()
                is CheckoutSummaryEvent.FinishWithResult -> handleFinishWithResult()
                is CheckoutSummaryEvent.NavToTerms -> handleNavigateTerms()
            }
        }
    }

    /**
     * Lazy, so the hosting activity's intent is read on first use (the order button click) rather
     * than while the fragment is being constructed.
     */
    private val productTotalPriceArg: Double? by lazy { readProductTotalPrice() }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A branch is taken only when both the request code and the result code match; any other
        // pair, including a cancelled or failed activity, goes to the superclass.
        when {
            // Result of the PayU web payment
            requestCode == 5 && resultCode == 5 -> {
                // The status, order and tracking data sent back by the PayU activity are read from
                // their extras. The order and tracking data are asserted non-null before being
                // passed on.
                val result = data?.getSerializableExtra("payUPaymentStatus") as PayUPaymentStatus
                val order = data.getParcelableExtra<Order>("order")!!
                val checkoutSummaryTrackingData = data.getParcelableExtra<CheckoutSummaryTrackingData>("checkoutTrackingData")!!
                summaryViewModel.onPayUStatus(result, order, checkoutSummaryTrackingData)
            }
            // Result of the Google Pay payment
            requestCode == 6 && resultCode == 6 -> {
                val paymentResult = data?.getParcelableExtra<GooglePayPaymentResult>("googlePayPaymentResult")
                // The view model decides the next checkout state from the Google Pay result; the
                // fragment only relays it.
                summaryViewModel.onGooglePayResult(paymentResult!!)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        trackFragmentScreen(screenTracker)
        // Events published on the bus are handled only while the view lifecycle owner allows it;
        // observation starts on each resume.
        eventHandler.observe(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        addBackPressedCallback(backPressedCallback)
        // Cart results drive the screen content, while order states from the second stream drive
        // placement and navigation.
        summaryViewModel.getEventsLiveData(viewLifecycleOwner).subscribe(::handleCheckoutSummaryState)
        summaryViewModel.getStateLiveData(viewLifecycleOwner).subscribe(::handleOrderState)
        // Receives the choice made in PaymentFailureSheet, stored under "paymentFailed" for this
        // destination's back stack entry.
        observeResultForBackStack<PaymentFailureSheet.PaymentFailureResult>(R.id.checkoutSummaryFragment, "paymentFailed") { result ->
            handlePaymentFailureAction(result)
        }
    }

    /**
     * Resets both validation indicators (the Blik field error and the terms warning) so a new
     * click only shows errors from the current check.
     */
    fun clearErrors() {
        binding.inputLayout.clearError()
        binding.titleText.hide()
    }

    private fun setupViews() = with(binding) {
        showInfoMessage()
        itemsList.adapter = itemsAdapter
        itemsList.addItemSpacing(2131165834)
        extraList.adapter = summaryAdapter
        extraList.addItemSpacing(2131165834)
        setupTermsCheckbox()
        // Without a selected payment method, the Blik field keeps its layout visibility and no
        // text listener is attached. With one, the field is shown only for Blik, but the length
        // listener is attached for any method.
        args.selectedPayment?.let { method ->
            inputLayout.showIf(method is SelectedPaymentMethod.Blik)
            inputLayout.observeText()
                .bindToLifecycle(viewLifecycleOwner)
                .subscribe { code ->
                    // The keyboard is closed once the full code has been typed
                    if (code.length == 6) {
                        hideKeyboard()
                    }
                }
        }
    }

    private fun showInfoMessage() {
        showMessage(getString(2131953702))
    }

    private fun setupTermsCheckbox() {
        binding.checkboxRow.binding.checkboxText.setOnClickListener { navToTerms() }
    }

    /**
     * Called on every successful cart result, so each call replaces the click listener and the
     * click always uses the most recently received cart.
     */
    private fun setupOrderButton(cart: Cart) {
        binding.wideButton.setOnClickListener {
            clearErrors()
            if (isFormValid()) {
                // The amount sent is the same cart.paymentAmount shown in the price row, including
                // any extra charge of the selected method. Only the first coupon's code is passed,
                // and the cart must have a shipment because of the non-null assertion.
                summaryViewModel.placeOrder(
                    productTotalPriceArg,
                    args.selectedPayment,
                    cart.paymentAmount(args.selectedPayment?.additionalPaymentCharge),
                    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAobwDpjbE9bmpMCQ1+TwygstfI21O+AiXBepSKdBHMK7sLUKk0Ahp9GG0Gq1MhaopYDcD8kVD4KSN2l/K/aFsHt7kpA/QKYmm0842xCMh5YoIzRm6THsIemMZPmDw3G8tbg2NvJ7Uleu6mPo5kB4YjKJ7ddnmegILzGDubC3ypU4Ni5ux6/k1OZgdj3TJptLFau8IkrIdoSmgKp+NNyKUWj+lz+fKh1kMxbXgpmDiLMJYMFR8rRB5ueMXlpFkNRhkhOg9SiThyv+qq9vuz4rltMczJORbC0krMMRxNPmveQtISY3JYcsLaYM7TtyNuBDzUwy/2Wj6XWRCtbMZkgu1eQIDAQAB",
                    binding.inputLayout.textOrNull(),
                    cart.shipment!!,
                    cart.items,
                    cart.couponItems.firstOrNull()?.code
                )
            }
        }
    }

    /**
     * Both checks always run, so a rejected Blik code and an unticked terms box show their
     * indicators together. Example: a Blik payment whose code validateBlikCode rejects, with the
     * box unticked, sets the field error, shows titleText and returns false.
     */
    private fun isFormValid(): Boolean {
        val validation = validateBlikCode(binding.inputLayout.getText())
        var isValid = true
        // A rejected code only counts when Blik is the selected method; for other methods the
        // field content is ignored.
        if (!validation.first && args.selectedPayment is SelectedPaymentMethod.Blik) {
            binding.inputLayout.setError(validation.second?.let { getString(it) })
            isValid = false
        }
        // The unticked box returns false right away, whatever the result of the Blik check.
        if (!binding.checkboxRow.isChecked) {
            binding.titleText.show()
            return false
        }
        return isValid
    }

    private fun setContentVisible(visible: Boolean) {
        binding.scrollContainer.showIf(visible)
    }

    private fun setProgressVisible(visible: Boolean) {
        binding.progressBar.showIf(visible)
    }

    /**
     * Disables the code field and the terms checkbox together with the button's loading state, so
     * the form cannot change while an order is in progress.
     */
    private fun setOrderLoading(loading: Boolean) {
        binding.wideButton.showLoading(loading)
        binding.inputLayout.isEnabled = !loading
        binding.checkboxRow.isEnabled = !loading
    }

    /**
     * The progress bar is visible only for Loading and the content only for Success. Error shows
     * the API error, and TimedOut leaves the screen through the bus, like an invalid cart.
     */
    private fun handleCheckoutSummaryState(state: CheckoutSummaryViewModel.CartResult) {
        setProgressVisible(state == CheckoutSummaryViewModel.CartResult.Loading)
        val hasContent = state is CheckoutSummaryViewModel.CartResult.Success
        setContentVisible(hasContent)
        if (state is CheckoutSummaryViewModel.CartResult.Success) {
            checkoutTracker.checkoutOrderDetails(listOf("Thank you page"))
            val cart = state.cart
            setupOrderButton(cart)
            // The delivery cell is filled only when the cart has both a shipment and a shipping
            // address; otherwise it keeps what it showed before.
            cart.shipment?.shippingAddress?.let { bindShippingAddress(it) }
            bindBillingAddressIfNeeded(cart)
            cart.shipment?.let { bindShippingMethod(it) }
            bindPaymentMethod()
            bindCartItems(cart)
            bindSummary(cart)
        } else if (state is CheckoutSummaryViewModel.CartResult.Error) {
            showApiError(state.kind)
        } else if (state is CheckoutSummaryViewModel.CartResult.TimedOut) {
            eventHandler.publish(CheckoutSummaryEvent.PopBackStack)
        }
    }

    private fun bindPaymentMethod() {
        val method = args.selectedPayment
        if (method != null) {
            val paymentMethodView = binding.paymentCell
            paymentMethodView.setPaymentMethod(method)
            paymentMethodView.setEndIconVisible(false)
            paymentMethodView.show()
        }
    }

    private fun bindCartItems(cart: Cart) {
        itemsAdapter.setCart(cart)
    }

    private fun bindShippingAddress(address: CartShippingAddress) {
        // The cart address is converted with the market's default country code and phone prefix
        // before being shown as customer data and address.
        val normalized = address.toCustomerAddress(sessionConfig.marketDefaults.countryCode, sessionConfig.marketDefaults.phonePrefix)
        binding.deliveryCell.setCustomerData(normalized.toCustomerBasicData(), normalized.toAddress())
    }

    private fun bindShippingMethod(shipment: CartShipment) {
        val shippingAddress = shipment.shippingAddress
        // The description joins the pickup point name, the address text and the pickup details.
        // Example: name "A", address text "B", details "C" give "A, B, C". With no name it becomes
        // "B, C". With no shipping address it is null, even when pickup data exists.
        val description = if (shippingAddress != null) {
            formatPickupName(shipment.pickupPointData?.name) +
                shippingAddress.toCustomerAddress(sessionConfig.marketDefaults.countryCode, sessionConfig.marketDefaults.phonePrefix).toAddress().toText() +
                prefixWithComma(pickupPointDetails(shipment))
        } else {
            null
        }
        // A missing shipping method name is shown as an empty title rather than failing.
        binding.specialCell.setContent(shipment.shippingMethod?.name.orEmpty(), description, false)
    }

    private fun bindSummary(cart: Cart) {
        // The diamonds row is added only when the awarded value exists and is above zero; zero or
        // null gives no row.
        val diamondsItem = if (cart.loyaltyData?.awardedDiamondsValue != null && cart.loyaltyData.awardedDiamondsValue > 0) {
            CheckoutSummaryDiamondsItem(2131952373, cart.loyaltyData.awardedDiamondsValue)
        } else {
            null
        }
        // Subtotal falls back to the product total when the cart has no separate subtotal.
        val subtotalItem = CheckoutSummaryItem(2131951991, cart.productSubTotalPrice ?: cart.productTotalPrice, cart.currency)
        val shippingItem = CheckoutSummaryItem(2131952357, cart.shippingTotalPrice, cart.currency)
        val paymentChargeItem = args.selectedPayment?.additionalPaymentCharge?.let {
            CheckoutSummaryItem(2131951718, it, cart.currency)
        }
        // Only the first gift card instrument is listed. Its amount is negated so it shows as a
        // deduction: 50.0 becomes -50.0.
        val giftCard = cart.paymentInstruments.firstOrNull { it.paymentInstrumentType == PaymentInstrumentType.GIFT_CARD }
        // The list order is the display order: subtotal, diamonds, shipping, payment charge, gift
        // card, then applied coupons and order promotions. Null entries are dropped before the
        // adapter gets the list.
        val summaryItems = mutableListOf<CartContent?>(
            subtotalItem,
            diamondsItem,
            shippingItem,
            paymentChargeItem,
            giftCard?.let { CheckoutSummaryItem(2131953273, -1 * it.amount, cart.currency) }
        )
        // Coupons with any status other than APPLIED are left out of the summary.
        summaryItems.addAll(cart.couponItems.filter { it.statusCode == CartCouponStatusCode.APPLIED })
        summaryItems.addAll(cart.orderPromotions)
        summaryAdapter.setItems(summaryItems.filterNotNull())
        // The total shown is computed exactly as in placeOrder, so the displayed price and the
        // charged amount use the same formula.
        binding.horizontalPrice.setPrice(
            null,
            cart.paymentAmount(args.selectedPayment?.additionalPaymentCharge),
            cart.currency,
            false,
            false,
            false
        )
    }

    /**
     * Returns null without touching the view when the cart has no billing address; a missing tin
     * is passed as an empty string.
     */
    private fun bindBillingAddress(cart: Cart): Unit? = cart.billingAddress?.let { billingAddress ->
        binding.discountCell.setBillingAddress(
            billingAddress,
            cart.tin ?: ""
        )
    }

    private fun bindBillingAddressIfNeeded(cart: Cart) {
        // Billing data is shown only when the view model says an invoice is required.
        if (summaryViewModel.isInvoiceRequired()) {
            bindBillingAddress(cart)
        }
    }

    /**
     * Store, InPost, DHL pickup and DPD pickup points show their extra location lines joined with
     * ", ". Orlen pickup shows the point id. Every other or missing type shows no details.
     */
    private fun pickupPointDetails(shipment: CartShipment): String? = when (shipment.shippingMethod?.type) {
        ShippingMethodType.DELIVER_TO_STORE,
        ShippingMethodType.IN_POST,
        ShippingMethodType.DHL_POST_PICKUP,
        ShippingMethodType.DPD_PUDO -> shipment.pickupPointData?.locationExtraDescriptions?.joinToString(", ")
        ShippingMethodType.ORLEN_PICKUP -> shipment.pickupPointData?.id
        else -> null
    }

    private fun handleFinish() {
        requireActivity().finish()
    }

    private fun handleApiError(apiErrorKind: ApiErrorKind) {
        showApiError(apiErrorKind)
    }

    /**
     * Records the failure with source CREATE_ORDER before showing the generic error, for
     * unavailable, offline and timed-out order states.
     */
    private fun handleCreateOrderError() {
        cartErrorLogger.recordFulfilmentError(ApiCartErrorSource.CREATE_ORDER)
        showError()
    }

    /**
     * Each order state is republished as the event for its outcome. The handlers run from the bus
     * consumer, not from here.
     */
    private fun handleOrderState(state: CheckoutSummaryViewModel.CheckoutState) {
        setOrderLoading(state.isTerminal)
        when (state) {
            is CheckoutSummaryViewModel.CheckoutState.Success ->
                eventHandler.publish(CheckoutSummaryEvent.OrderSuccess(state.order))
            is CheckoutSummaryViewModel.CheckoutState.Error ->
                eventHandler.publish(CheckoutSummaryEvent.OrderError(state.kind))
            is CheckoutSummaryViewModel.CheckoutState.PriceChanged ->
                eventHandler.publish(CheckoutSummaryEvent.NavToInfo)
            is CheckoutSummaryViewModel.CheckoutState.OpenPayUFlow ->
                eventHandler.publish(
                    CheckoutSummaryEvent.NavToPayU(state.order, state.redirectUrl, state.continueUrl, state.checkoutSummaryTrackingData)
                )
            is CheckoutSummaryViewModel.CheckoutState.OpenGooglePayFlow ->
                eventHandler.publish(
                    CheckoutSummaryEvent.NavToGooglePay(state.basketId, state.amount, state.method, state.cartShipment, state.cartItems, state.couponCode)
                )
            is CheckoutSummaryViewModel.CheckoutState.FailOrderError ->
                eventHandler.publish(CheckoutSummaryEvent.Finish)
            is CheckoutSummaryViewModel.CheckoutState.Canceled ->
                eventHandler.publish(CheckoutSummaryEvent.Cancelled)
            is CheckoutSummaryViewModel.CheckoutState.Loading, is CheckoutSummaryViewModel.CheckoutState.Processing, is CheckoutSummaryViewModel.CheckoutState.AwaitingBlikConfirmation ->
                Unit
            is CheckoutSummaryViewModel.CheckoutState.CouponExpired ->
                eventHandler.publish(CheckoutSummaryEvent.NavigateBack)
            is CheckoutSummaryViewModel.CheckoutState.InvalidCart ->
                eventHandler.publish(CheckoutSummaryEvent.PopBackStack)
            is CheckoutSummaryViewModel.CheckoutState.Unavailable, is CheckoutSummaryViewModel.CheckoutState.NoConnection, is CheckoutSummaryViewModel.CheckoutState.TimedOut ->
                eventHandler.publish(CheckoutSummaryEvent.ReportCreateOrderError)
            is CheckoutSummaryViewModel.CheckoutState.PaymentError ->
                eventHandler.publish(CheckoutSummaryEvent.FinishWithResult)
        }
    }

    /**
     * Tracks the confirmed order with the items currently in the adapter, then finishes the
     * activity with result code 1 and the order under "newOrder".
     */
    private fun handleOrderSuccess(order: Order) {
        with(requireActivity()) {
            checkoutTracker.trackOrderConfirmed(order, itemsAdapter.getCartItems())
            setResult(1, Intent().apply {
                putExtra("newOrder", order)
            })
            finish()
        }
    }

    /**
     * The "paymentFailed" flag is stored for the previous destination before leaving, so it is set
     * by the time that screen reads its result.
     */
    private fun handlePaymentFailed() {
        putNavResult("paymentFailed", true)
        navigateUp()
    }

    private fun handleNavigateInfo() {
        showMessage(getString(R.string.check_prices))
    }

    /**
     * Retry returns to the previous screen with the failure flag through PaymentFailed; Dismiss
     * finishes the whole activity through Finish.
     */
    private fun handlePaymentFailureAction(result: PaymentFailureSheet.PaymentFailureResult) = when (result) {
        PaymentFailureSheet.PaymentFailureResult.Retry -> {
            eventHandler.publish(CheckoutSummaryEvent.PaymentFailed)
        }

        PaymentFailureSheet.PaymentFailureResult.Dismiss -> {
            eventHandler.publish(CheckoutSummaryEvent.Finish)
        }
    }

    /**
     * Result code 2 tells the caller the checkout was cancelled.
     */
    private fun handleCancelled() {
        with(requireActivity()) {
            setResult(2)
            finish()
        }
    }

    private fun handleNavigatePrivacy() {
        openWebPage(getString(R.string.privacy_policy), getString(R.string.privacy_policy_url))
    }

    private fun handleNavigateTerms() {
        navToTerms()
    }

    /**
     * Starts the Google Pay activity for a result; its outcome comes back through onActivityResult
     * under request and result code 6.
     */
    private fun handleNavigateGooglePay(basketId: String, amount: Double, method: SelectedPaymentMethod.GooglePay, cartShipment: CartShipment, items: List<CartItem>, couponCode: String?, market: Market) {
        GooglePayPaymentActivity.start(this, basketId, amount, method, cartShipment, items, couponCode, market)
    }

    private fun handleNavigatePayU(
        order: Order, redirectUrl: String, continueUrl: String, data: CheckoutSummaryTrackingData
    ) {
        // Starts the PayU web activity for a result; its outcome, with the order and tracking
        // data, comes back under request and result code 5.
        PayUWebPaymentActivity.start(this, order, redirectUrl, continueUrl, data)
    }

    private fun navToTerms() {
        openWebPage(getString(2131953715), getString(2131951627))
    }

    private fun navigateToWeltaBex(partnerId: String?, source: ProductOfferSource) {
        navigateTo(WeltaBexPaths.toWeltaBex(partnerId, source))
    }

    /**
     * Once the last order state is terminal, back closes the activity instead of returning to
     * checkout. Otherwise it leaves "DELIVERY_AND_PAYMENT_RELOAD" as both key and value for the
     * previous screen and navigates up.
     */
    private fun onBackPressed() {
        if (summaryViewModel.getLastState()?.isTerminal == true) {
            requireActivity().finish()
        } else {
            val navResultKey = "DELIVERY_AND_PAYMENT_RELOAD"
            putNavResult(navResultKey, navResultKey)
            navigateUp()
        }
    }

    private fun handleNavigateBack() {
        val navController = findNavController()
        // Pops only when the current destination matches this id, so the event does nothing once
        // navigation has already moved elsewhere.
        if (navController.currentDestination?.id == 2131296506) {
            navController.popBackStack()
        }
    }

    private fun handlePopBack() {
        navigateBack()
    }

    private fun handleFinishWithResult() {
        with(requireActivity()) {
            // Result code 5 reports a payment error to the caller of the activity.
            setResult(5)
            finish()
        }
    }

    /**
     * Bundle.getDouble gives 0.0 for a missing key, so the value is null only when the intent or
     * its extras are null.
     */
    private fun readProductTotalPrice(): Double? = requireActivity().intent?.extras?.getDouble("productTotalPrice")

    /**
     * Example: "Locker 12" becomes "Locker 12, "; null becomes an empty string.
     */
    private fun formatPickupName(name: String?) = name?.let { "$name, " }.orEmpty()

    /**
     * Example: "Floor 1" becomes ", Floor 1"; null becomes an empty string.
     */
    private fun prefixWithComma(name: String?) = name?.let { ", $name" }.orEmpty()

    /**
     * One-shot actions sent through eventHandler. Data classes carry what their handler needs;
     * objects carry nothing.
     */
    sealed class CheckoutSummaryEvent {

        object PopBackStack : CheckoutSummaryEvent()

        object NavigateBack : CheckoutSummaryEvent()

        object FinishWithResult : CheckoutSummaryEvent()

        data class NavToGooglePay(
            val basketId: String,
            val amount: Double,
            val method: SelectedPaymentMethod.GooglePay,
            val cartShipment: CartShipment,
            val cartItems: List<CartItem>,
            val couponCode: String?
        ) : CheckoutSummaryEvent()

        data class NavToPayU(
            val order: Order,
            val redirectUrl: String,
            val continueUrl: String,
            val checkoutSummaryTrackingData: CheckoutSummaryTrackingData
        ) : CheckoutSummaryEvent()

        object Finish : CheckoutSummaryEvent()

        data class OrderError(val kind: ApiErrorKind) : CheckoutSummaryEvent()

        object ReportCreateOrderError : CheckoutSummaryEvent()

        object NavToInfo : CheckoutSummaryEvent()

        data class OrderSuccess(val order: Order) : CheckoutSummaryEvent()

        object PaymentFailed : CheckoutSummaryEvent()

        object Cancelled : CheckoutSummaryEvent()

        object NavToTerms : CheckoutSummaryEvent()

        object NavToPrivacy : CheckoutSummaryEvent()
    }
}
