/*
 * Shows the checkout's shipping-method list, lets the user choose a method and, for pickup-type
 * methods, a pickup point, then submits the choice through
 * CheckoutShippingViewModel.selectShippingOption. Streams subscribed in onViewCreated drive the
 * screen: a loaded method list fills the adapter and preselects the method flagged isSelected, and
 * each select* helper marks the choice in the adapter and rebinds the confirm button to the
 * matching submit* call. A Saved order state then reaches handleCheckoutSuccess, which returns the
 * choice to the caller, opens payment, or goes on to a partial-fulfilment step, with every such
 * move published through navigator. shippingAddress must be loaded before any submit or picker
 * call, and shippingConsent carries the consent cell's yes/no answer into that decision.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.shipping

import analytics.tracking.CheckoutTracker
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.cart2.CartViewModel
import androidx.core.content.ContextCompat as ColorCompat
import utils.SingleEventBus
import app.ui.extensions.createBackCallback
import app.ui.extensions.disableRefresh
import app.ui.extensions.hide
import app.ui.extensions.navigate
import app.ui.extensions.navigateUp
import app.ui.extensions.observeNavBackStackResult
import app.ui.extensions.openCzSkPickUpPoints
import app.ui.extensions.openDhlParcelShops
import app.ui.extensions.openDpdPudo
import extensions.openOfflineScreen
import app.ui.extensions.openOrlenPickup
import app.ui.extensions.openParcelLockers
import app.ui.extensions.openStoresShipping
import extensions.openValidationFailedScreen
import app.ui.extensions.putNavResult
import app.ui.extensions.addBackPressedCallback
import app.ui.extensions.setNavigationBarVisible
import app.ui.extensions.show
import app.ui.extensions.showError
import app.ui.extensions.showSnackbar
import app.ui.extensions.trackFragmentScreen
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import android.text.method.LinkMovementMethod as LinkMovement
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import pl.normerix.app.R
import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.data.entities.CartInfo
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.CartShippingAddress
import pl.normerix.app.data.entities.CzSkPickUpPoint
import pl.normerix.app.data.entities.DhlPrilaRex
import pl.normerix.app.data.entities.DpdPudoItem
import pl.normerix.app.data.entities.TorviZa
import pl.normerix.app.data.entities.SelectedShippingMethod
import pl.normerix.app.data.entities.ShipmentBanner
import pl.normerix.app.data.entities.ShippingMethod
import pl.normerix.app.data.entities.ShippingMethodType
import pl.normerix.app.data.entities.ShippingMethodsResult
import pl.normerix.app.data.entities.Store
import pl.normerix.app.data.entities.wellarix.OrlenPickupPoint
import pl.normerix.app.data.entities.shouldDisplayOMS
import pl.normerix.app.databinding.FragmentShippingMethodsBinding
import pl.normerix.app.presentation.common.components.buttons.BaseLoadingButton
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.CheckoutShippingViewModel.PartialOrderState as CheckoutState
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.CheckoutShippingViewModel.ShippingSelectionState as Items
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.CheckoutShippingViewModel.ProductsState
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.CheckoutShippingViewModel.CartState
import pl.normerix.app.presentation.dashboard.cart.checkout.shipping.CheckoutShippingViewModel.ConsentMessageState as ShippingConsentState
import shippingmethods.ShippingMethodsAdapter
import shippingmethods.ShippingMethodsFragmentArgs
import spans.SpannableBuilder
import spans.TextStyles
import app.analytics2.ScreenTracker
import app.viewbinding.viewBinding

/**
 * Implements AndroidScopeComponent so Koin lookups made from this fragment resolve in the scope
 * declared below.
 */
class ShippingMethodsFragment : Fragment(R.layout.fragment_shipping_methods), AndroidScopeComponent {

    /**
     * Scope created through Koin's fragmentScope delegate and bound to this fragment.
     */
    override val scope: Scope by fragmentScope(true)

    private val args by navArgs<ShippingMethodsFragmentArgs>()

    private val binding by viewBinding(FragmentShippingMethodsBinding::bind)

    /**
     * The three navigation arguments are handed to the Koin definition as parameters; their order
     * is the order in which that definition reads them, so changing it on one side only breaks
     * view model creation.
     */
    private val viewModel by viewModel<CheckoutShippingViewModel> {
        parametersOf(args.cartInfo, args.selectedShippingMethod, args.returnResultMode)
    }

    /**
     * ScreenTracker records the screen on every resume, while CheckoutTracker reports the shipping
     * step once an order state is saved.
     */
    private val tracker by inject<ScreenTracker>()
    private val productTracker by inject<CheckoutTracker>()

    /**
     * Set only in handleMethodsLoaded. The submit* helpers, the picker openers and
     * returnMethodResult all read it, so reaching any of them before the first Loaded state throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shippingAddress: CartShippingAddress
    /**
     * Adapter callbacks: tapping a row runs handleMethodClick, the pickup-point action reopens
     * that method's picker through returnMethodResult, toggling a row refreshes the shipment price
     * summary, and the footer opens the secondary info destination with the text it passes.
     */
    private val shippingAdapter = ShippingMethodsAdapter(
        shippingMethodAction = { handleMethodClick(it) },
        pickupPointAction = { returnMethodResult(it) },
        shippingMethodToggled = { updatePrice(it) },
        footerAction = { openSecondaryInfo(it) }
    )

    /**
     * Answer from the consent cell's radio buttons, null until yes or no is checked.
     * handleCheckoutSuccess treats null as unanswered and opens the delivery-method destination,
     * while the NavToPayment consumer falls back to false.
     */
    private var shippingConsent: Boolean? = null

    /**
     * Items from the latest ProductsState.Success, replaced as a whole on each success; they
     * become the list sent to the partial shipping destination when the user answers no to
     * consent.
     */
    private val methods = mutableListOf<CartItem>()

    /**
     * Back press posts a reload result to the previous screen and then leaves, instead of a plain
     * pop.
     */
    private val backCallback = createBackCallback({ reloadDeliveryAndPayment() })

    private val cartViewModel by activityViewModel<CartViewModel>()
    /**
     * Items from the activity-scoped CartViewModel, appended on every emission; the whole list
     * goes to trackShippingInfo when an order state is saved.
     */
    private val pendingItems = mutableListOf<CartItem>()

    /**
     * Navigation requests published by the state handlers and carried out by navigator's consumer,
     * each mapping to one navigation call.
     */
    sealed class NavigationEvent {
        object NavBack : NavigationEvent()
        object NavDismiss : NavigationEvent()
        data class NavBackWithResult(val selectedShippingMethod: SelectedShippingMethod) : NavigationEvent()
        data class NavToPayment(private val basketId: String, private val currency: AppCurrency) : NavigationEvent()
    }

    /**
     * NavToPayment opens payment with args.cartInfo and the consent answer, NavBackWithResult
     * hands the method back to the caller, NavBack opens the offline screen and NavDismiss the
     * validation-failed screen.
     */
    private val navigator = object : SingleEventBus<NavigationEvent>() {
        override val consumer: Consumer<NavigationEvent> = Consumer { event ->
            when (event) {
                is NavigationEvent.NavToPayment -> openShippingDetails(args.cartInfo, shippingConsent ?: false)
                is NavigationEvent.NavBackWithResult -> returnSelectedMethod(event.selectedShippingMethod)
                is NavigationEvent.NavBack -> openOfflineScreen()
                is NavigationEvent.NavDismiss -> openValidationFailedScreen()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the view exists, so the navigation bar is shown as soon as this
        // fragment is created.
        setNavigationBarVisible()
    }

    /**
     * Handles results from the pickup-point pickers. Each branch requires the result code to equal
     * the same constant as the request code, reads the chosen point from its own extra key plus
     * the "shippingMethodId" extra, and passes both to the matching select* helper, which marks
     * the point in the adapter and binds the confirm button.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // If data is null, data?.getParcelableExtra yields null and the !! throws; once it passes,
        // data is smart-cast to non-null, which is why the next argument calls data.getStringExtra
        // directly. A missing method id throws the same way.
        if (requestCode == REQUEST_SELECT_PARCEL_LOCKER && resultCode == REQUEST_SELECT_PARCEL_LOCKER) {
            selectTorviZa(
                binding.confirmButton,
                data?.getParcelableExtra<TorviZa>("SELECTED_PARCEL_LOCKER")!!,
                data.getStringExtra("shippingMethodId")!!
            )
        } else if (requestCode == REQUEST_SELECT_DHL_PARCEL_SHOP && resultCode == REQUEST_SELECT_DHL_PARCEL_SHOP) {
            selectDhlPrilaRex(
                binding.confirmButton,
                data?.getParcelableExtra<DhlPrilaRex>("SELECTED_DHL_PARCEL_SHOP")!!,
                data.getStringExtra("shippingMethodId")!!
            )
        } else if (requestCode == REQUEST_SELECT_STORE_SHIPPING && resultCode == REQUEST_SELECT_STORE_SHIPPING) {
            selectStore(
                binding.confirmButton,
                data?.getParcelableExtra<Store>("SELECTED_SHIPPING_STORE")!!,
                data.getStringExtra("shippingMethodId")!!
            )
        } else if (requestCode == REQUEST_SELECT_CZSK_PICKUP_POINT && resultCode == REQUEST_SELECT_CZSK_PICKUP_POINT) {
            selectCzSkPickUpPoint(
                binding.confirmButton,
                data?.getParcelableExtra<CzSkPickUpPoint>("SELECTED_CZSK_PICKUP_POINT")!!,
                data.getStringExtra("shippingMethodId")!!
            )
        } else if (requestCode == REQUEST_SELECT_DPD_PUDO_ITEM && resultCode == REQUEST_SELECT_DPD_PUDO_ITEM) {
            selectDpdPudoItem(
                binding.confirmButton,
                data?.getParcelableExtra<DpdPudoItem>("SELECTED_DPD_PUDO_ITEM")!!,
                data.getStringExtra("shippingMethodId")!!
            )
        } else if (requestCode == REQUEST_SELECT_ORLEN_PICKUP_POINT && resultCode == REQUEST_SELECT_ORLEN_PICKUP_POINT) {
            selectOrlenPickupPoint(
                binding.confirmButton,
                data?.getParcelableExtra<OrlenPickupPoint>("SELECTED_ORLEN_PICKUP_POINT")!!,
                data.getStringExtra("shippingMethodId")!!
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Both calls repeat on every resume, so the screen is tracked again each time the fragment
        // returns to the foreground.
        trackFragmentScreen(tracker)
        // Navigation events are consumed against the view lifecycle from this point on.
        navigator.observe(viewLifecycleOwner)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Asks the view model to keep the initial shipping address whenever the fragment's state
        // is saved.
        viewModel.persistInitialShippingAddress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the streams are subscribed, so back press reloads the previous screen
        // from the moment the view exists.
        addBackPressedCallback(backCallback)

        // Attaches the adapter, sets up the confirm button and subscribes to the consent cell
        // before any state stream can deliver methods or consent text.
        setupViews()

        // Each subscription feeds one handler; the view model streams and the cart stream from the
        // activity-scoped CartViewModel are all given viewLifecycleOwner.
        cartViewModel.observeItems(viewLifecycleOwner).subscribe { addPendingItems(it) }
        viewModel.observeProducts(viewLifecycleOwner).subscribe { handleDeliveryState(it) }
        viewModel.observeCartState(viewLifecycleOwner).subscribe { handleCartState(it) }
        viewModel.observePartialOrder(viewLifecycleOwner).subscribe { handleCheckoutState(it) }
        viewModel.observeConsentMessage(viewLifecycleOwner).subscribe { handleConsentState(it) }
        viewModel.observeShippingSelection(viewLifecycleOwner).subscribe { handleMethodsState(it) }

        // Results posted back to this destination by later screens: a SelectedShippingMethod under
        // "PARTIAL_FULFILMENT_CONSENT" is handed back to the caller, and a Boolean under
        // "PARTIAL_SHIPPING_CONSENT_NOT_REQUIRED" leads to payment.
        observeNavBackStackResult<SelectedShippingMethod>(R.id.shippingMethodsFragment, "PARTIAL_FULFILMENT_CONSENT") {
            onPartialConsentResult(it)
        }
        observeNavBackStackResult<Boolean>(R.id.shippingMethodsFragment, "PARTIAL_SHIPPING_CONSENT_NOT_REQUIRED") {
            onNotRequiredResult(it)
        }
    }

    private fun onPartialConsentResult(selectedMethod: SelectedShippingMethod) {
        navigator.publish(NavigationEvent.NavBackWithResult(selectedShippingMethod = selectedMethod))
    }

    private fun addPendingItems(items: List<CartItem>) {
        pendingItems.addAll(items)
    }

    private fun onNotRequiredResult(partialFulfilmentConsent: Boolean) {
        // Goes to payment; the consent flag sent there is read from shippingConsent by the
        // navigator consumer, with false when unanswered.
        navigator.publish(NavigationEvent.NavToPayment(args.cartInfo.basketId, args.cartInfo.currency))
    }

    private fun handleDeliveryState(state: ProductsState) {
        // The button shows its loading state only while products load; any other state clears it.
        binding.confirmButton.showLoading(state == ProductsState.ProductsLoading)
        // An Error finishes the whole host activity, not just this fragment; other non-success
        // states leave the stored methods as they were.
        when (state) {
            is ProductsState.Error -> requireActivity().finish()
            is ProductsState.Success -> {
                methods.clear()
                methods.addAll(state.items)
            }
            else -> Unit
        }
    }

    /**
     * An invalid cart finishes the host activity; Idle and Valid need no action.
     */
    private fun handleCartState(state: CartState) {
        when (state) {
            is CartState.Invalid -> requireActivity().finish()
            CartState.Idle, CartState.Valid -> Unit
        }
    }

    /**
     * Tracks the saved step, then picks the next screen. Because && binds tighter than ||, the
     * first branch runs when (qualified candidate without partial consent) or partial fulfilment
     * is disabled or standard fulfilment is enabled or hebeItemsCount is at most 1 or return mode
     * is on. Example: partial enabled, standard disabled, hebeItemsCount 3, no return mode,
     * candidate true with consent true; the branch is skipped, and if the user answered no while
     * methods holds 2 items, openPartialShipping receives those 2 items.
     */
    private fun handleCheckoutSuccess(state: CheckoutState.Saved) {
        // Runs before any branch, so every saved state is tracked, including in return mode.
        productTracker.trackShippingInfo(args.cartInfo, state.shippingMethodName, pendingItems, listOf("Checkout delivery"))
        // Partial fulfilment consent is only asked for when it applies to this cart
        if (state.isShippingMethodFulfilmentQualifiedCandidate && !state.partialFulfilmentConsent || !args.cartInfo.isPartialFulfilmentEnabled ||
            args.cartInfo.standardFulfilmentEnabled || args.cartInfo.hebeItemsCount <= 1 ||
            args.returnResultMode
        ) {
            // Return mode wins inside the first branch: the saved method goes back to the caller
            // rather than on to payment.
            if (args.returnResultMode) {
                navigator.publish(NavigationEvent.NavBackWithResult(state.selectedShippingMethod))
                return
            }
            navigator.publish(NavigationEvent.NavToPayment(args.cartInfo.basketId, args.cartInfo.currency))
            return
        }
        // Copied into a local so Kotlin can smart-cast the mutable property to a non-null Boolean.
        val consent = shippingConsent
        if (consent != null) {
            // The view model is told the answer before navigating, whichever way the user
            // answered.
            viewModel.setPartialFulfilmentConsent(consent)
            if (!consent && methods.isNotEmpty()) {
                openPartialShipping(methods)
                return
            }
            navigator.publish(NavigationEvent.NavToPayment(args.cartInfo.basketId, args.cartInfo.currency))
            return
        }
        // Reached only when the consent question was never answered.
        openEditContact()
    }

    private fun handleCheckoutState(state: CheckoutState) {
        // The overlay shows only for ShippingUpdatedState; every other state, including Saved and
        // Error, hides it.
        binding.loadingContainer.visibility = if (state == CheckoutState.ShippingUpdatedState) View.VISIBLE else View.GONE
        when (state) {
            is CheckoutState.Saved -> handleCheckoutSuccess(state)
            is CheckoutState.Error -> showError(state.kind)
            is CheckoutState.OfflineState -> navigator.publish(NavigationEvent.NavBack)
            is CheckoutState.ValidationFailedState -> navigator.publish(NavigationEvent.NavDismiss)
            else -> Unit
        }
    }

    private fun handleConsentState(state: ShippingConsentState) {
        when (state) {
            // A pending consent leaves this screen by navigating up.
            ShippingConsentState.ConsentPending -> navigateUp()
            ShippingConsentState.ConsentEmpty -> binding.consentCell.hide()
            is ShippingConsentState.Success -> {
                val consentCell = binding.consentCell
                val term = getString(R.string.filter_consent_term)
                // The term is highlighted twice: once underlined and once as a clickable span that
                // opens the terms destination with the term as its title.
                val consentText = SpannableBuilder()
                    .append(getString(R.string.filter_consent_value))
                    .highlight(getString(R.string.filter_consent_term), TextStyles.underline())
                    .highlight(term, TextStyles.clickable { openTermsLink(term) })
                consentCell.binding.titleText.text = consentText
                // LinkMovementMethod is needed for the clickable span to receive taps.
                consentCell.binding.titleText.movementMethod = LinkMovement.getInstance()
                consentCell.binding.descriptionText.text = state.text
                // OMS visibility is refreshed here only once a method has been selected in the
                // adapter; otherwise it waits for the methods load or a method click.
                if (shippingAdapter.selectedType != null) {
                    updateOmsConsent()
                }
            }
        }
    }

    private fun handleMethodsLoaded(result: ShippingMethodsResult, banner: ShipmentBanner?) {
        // Stored first, because the select* calls below bind submit actions that read it.
        shippingAddress = result.shippingAddress
        shippingAdapter.setShippingMethods(result.methods, args.cartInfo.containsMarketplaceShipments, banner)
        // Only the first method flagged isSelected is restored. Pickup types cast pickupPoint to
        // their class, so a null or mismatched point throws; HEBE_EXPRESS and all remaining types
        // select the method itself.
        result.methods.firstOrNull { it.isSelected }?.let { method ->
            when (method.type) {
                ShippingMethodType.IN_POST -> selectTorviZa(binding.confirmButton, method.pickupPoint as TorviZa, method.id)
                ShippingMethodType.DELIVER_TO_STORE -> selectStore(binding.confirmButton, method.pickupPoint as Store, method.id)
                ShippingMethodType.DHL_POST_PICKUP -> selectDhlPrilaRex(binding.confirmButton, method.pickupPoint as DhlPrilaRex, method.id)
                ShippingMethodType.OLZA, ShippingMethodType.PACKETA -> selectCzSkPickUpPoint(binding.confirmButton, method.pickupPoint as CzSkPickUpPoint, method.id)
                ShippingMethodType.HEBE_EXPRESS -> selectHebeExpress(binding.confirmButton, method)
                ShippingMethodType.DPD_PUDO -> selectDpdPudoItem(binding.confirmButton, method.pickupPoint as DpdPudoItem, method.id)
                ShippingMethodType.ORLEN_PICKUP -> selectOrlenPickupPoint(binding.confirmButton, method.pickupPoint as OrlenPickupPoint, method.id)
                else -> selectGenericMethod(binding.confirmButton, method)
            }
        }
        // The marketplace message and shipment count come from the navigation cart info, not from
        // the loaded result.
        updateMarketplaceMessage(args.cartInfo.shipmentsCount, args.cartInfo.containsMarketplaceShipments)
        updateOmsConsent()
    }

    private fun handleMethodsState(state: Items) {
        // The spinner runs only while methods load, since pull-to-refresh is disabled in
        // setupViews.
        setRefreshing(state == Items.ShippingSelectionLoading)
        when (state) {
            is Items.Loaded -> handleMethodsLoaded(state.result, state.shipmentBanner)
            is Items.Error -> showError(state.kind)
            is Items.ShippingSelectionOffline -> navigator.publish(NavigationEvent.NavBack)
            else -> Unit
        }
    }

    /**
     * Expression body with binding as receiver; consent observation starts first so the cell is
     * already hidden in return mode before the list is shown.
     */
    private fun setupViews() = with(binding) {
        observeConsent()
        showSnackbar(getString(R.string.shipping_choose_pickup_point_to_continue))
        methodsList.adapter = shippingAdapter
        refreshLayout.disableRefresh()
        // The label depends on whether the screen returns a result or leads on to the summary.
        confirmButton.setText(
            if (args.returnResultMode) R.string.shipping_return_to_order_button
            else R.string.cart_navigate_to_summary
        )
        // The initial action opens the pickup point destination; each select* helper later sets a
        // new listener on this button that submits the chosen method.
        confirmButton.setOnClickListener { openPrimaryInfo(confirmButton.getText()) }
    }

    private fun updateOmsConsent() {
        // Only a first checkout can show the OMS consent cell; otherwise its current visibility is
        // left alone.
        if (!args.isFirstCheckout) return
        val consentCell = binding.consentCell
        if (shouldDisplayOMS(args.cartInfo)) {
            // Called every time the cell is shown, so the view model hears about it on each method
            // click while the cart qualifies.
            viewModel.onOmsConsentShown()
            consentCell.show()
        } else {
            consentCell.hide()
        }
    }

    private fun openTermsLink(filterBodyLink: String) {
        // The term text becomes the destination title.
        navigate(ShippingDestinations.pathToTerms(), title = filterBodyLink, animated = true)
    }

    private fun openPrimaryInfo(buttonText: String) {
        navigate(ShippingDestinations.pathToPickupPoint(), title = buttonText, animated = true)
    }

    private fun openSecondaryInfo(buttonText: String) {
        navigate(ShippingDestinations.pathToSuccess(), title = buttonText, animated = true)
    }

    private fun openPartialShipping(partialItems: List<CartItem>) {
        // The cart items travel as an array, the form the destination builder takes.
        navigate(ShippingDestinations.pathToRenouncement(args.cartInfo, partialItems.toTypedArray()))
    }

    private fun openEditContact() {
        navigate(ShippingDestinations.pathToDeliveryMethod())
    }

    /**
     * The boolean is sent as partialFulfilmentConsent to the payment destination, titled with the
     * confirm button's text.
     */
    private fun openShippingDetails(cartInfo: CartInfo, hasPartialShipments: Boolean) {
        navigate(
            ShippingDestinations.pathToPayment(cartInfo, partialFulfilmentConsent = hasPartialShipments),
            title = binding.confirmButton.getText(),
            animated = true
        )
    }

    /**
     * The summary appears only for more than one shipment. Example: count 2 and price 12.5 shows
     * currency.formatAsPrice(12.5); count 1 hides it whatever the price.
     */
    private fun updateShipmentsPrice(shipmentsPrice: Double, shipmentsCount: Int, currency: AppCurrency) {
        if (shipmentsCount > 1) {
            binding.summaryLayout.show()
            binding.deliveryText.text = currency.formatAsPrice(shipmentsPrice)
        } else {
            binding.summaryLayout.hide()
        }
    }

    /**
     * Price and currency come from the toggled method, while the count is the cart's shipment
     * count.
     */
    private fun updatePrice(info: ShippingMethod) {
        updateShipmentsPrice(
            shipmentsPrice = info.price,
            shipmentsCount = args.cartInfo.shipmentsCount,
            currency = info.currency
        )
    }

    /**
     * Example: shipmentsCount 3 with marketplace shipments picks the plural text for 3, inserts it
     * into the message, and highlights that same text bold and orange. With one shipment or no
     * marketplace shipments the title is hidden.
     */
    private fun updateMarketplaceMessage(shipmentsCount: Int, containsMarketplaceShipments: Boolean) {
        if (shipmentsCount > 1 && containsMarketplaceShipments) {
            val shipmentsText = resources.getQuantityString(R.plurals.shipments_text, shipmentsCount, shipmentsCount)
            val message = SpannableBuilder()
                .append(getString(R.string.cart_shipping_message, shipmentsText))
                .highlight(
                    shipmentsText,
                    TextStyles.bold(),
                    TextStyles.colorSpan(ColorCompat.getColor(requireContext(), R.color.orange))
                )
            binding.titleText.text = message
            binding.titleText.show()
        } else {
            binding.titleText.hide()
        }
    }

    /**
     * Installs a new click listener, so the button submits the most recent selection.
     */
    private fun setButtonAction(view: BaseLoadingButton, action: () -> Unit) {
        view.setOnClickListener { action() }
    }

    /**
     * Generic methods submit only the method id and the loaded address, with no pickup point.
     */
    private fun submitGenericMethod(selectedType: ShippingMethod) {
        viewModel.selectShippingOption(
            cartInfo = args.cartInfo,
            shippingMethodId = selectedType.id,
            shippingAddress = shippingAddress
        )
    }

    private fun selectGenericMethod(view: BaseLoadingButton, selectedType: ShippingMethod) {
        shippingAdapter.selectShippingMethod(selectedType)
        setButtonAction(view) { submitGenericMethod(selectedType) }
    }

    private fun selectHebeExpress(view: BaseLoadingButton, selectedType: ShippingMethod) {
        shippingAdapter.selectShippingMethod(selectedType)
        setButtonAction(view) {
            submitExpressStore(selectedType)
        }
    }

    private fun submitExpressStore(selectedType: ShippingMethod) {
        // Without an express store the tap does nothing, since no submission is made.
        val expressStore = selectedType.expressStore ?: return
        viewModel.selectShippingOption(
            cartInfo = args.cartInfo,
            shippingMethodId = selectedType.id,
            shippingAddress = shippingAddress,
            hebeExpressLocker = expressStore.id
        )
    }

    /**
     * Each pickup select* follows one pattern: mark the point against its method id in the
     * adapter, then bind the confirm button to the matching submit* with the same point.
     */
    private fun selectStore(view: BaseLoadingButton, selectedItem: Store, shippingMethodId: String) {
        shippingAdapter.selectPickupPoint(shippingMethodId, selectedItem)
        setButtonAction(view) { submitStore(selectedItem, shippingMethodId) }
    }

    private fun submitStore(selectedItem: Store, shippingMethodId: String) {
        // Each pickup submit* sends its point under its own named argument of
        // selectShippingOption, here store; the others below use inpostLocker, dpdPoint, dhlPoint,
        // packetaPoint and orlenPoint.
        viewModel.selectShippingOption(
            cartInfo = args.cartInfo,
            shippingMethodId = shippingMethodId,
            shippingAddress = shippingAddress,
            store = selectedItem
        )
    }

    private fun selectTorviZa(view: BaseLoadingButton, selectedItem: TorviZa, shippingMethodId: String) {
        shippingAdapter.selectPickupPoint(shippingMethodId, selectedItem)
        setButtonAction(view) { submitTorviZa(selectedItem, shippingMethodId) }
    }

    private fun submitTorviZa(selectedItem: TorviZa, shippingMethodId: String) {
        viewModel.selectShippingOption(
            cartInfo = args.cartInfo,
            shippingMethodId = shippingMethodId,
            shippingAddress = shippingAddress,
            inpostLocker = selectedItem
        )
    }

    private fun selectDpdPudoItem(view: BaseLoadingButton, selectedItem: DpdPudoItem, shippingMethodId: String) {
        shippingAdapter.selectPickupPoint(shippingMethodId, selectedItem)
        setButtonAction(view) { submitDpdPudoItem(selectedItem, shippingMethodId) }
    }

    private fun submitDpdPudoItem(selectedItem: DpdPudoItem, shippingMethodId: String) {
        viewModel.selectShippingOption(
            cartInfo = args.cartInfo,
            shippingMethodId = shippingMethodId,
            shippingAddress = shippingAddress,
            dpdPoint = selectedItem
        )
    }

    private fun selectDhlPrilaRex(view: BaseLoadingButton, selectedItem: DhlPrilaRex, shippingMethodId: String) {
        shippingAdapter.selectPickupPoint(shippingMethodId, selectedItem)
        setButtonAction(view) { submitDhlPrilaRex(selectedItem, shippingMethodId) }
    }

    private fun submitDhlPrilaRex(selectedItem: DhlPrilaRex, shippingMethodId: String) {
        viewModel.selectShippingOption(
            cartInfo = args.cartInfo,
            shippingMethodId = shippingMethodId,
            shippingAddress = shippingAddress,
            dhlPoint = selectedItem
        )
    }

    /**
     * Serves both OLZA and PACKETA methods, whose points share the CzSkPickUpPoint class.
     */
    private fun selectCzSkPickUpPoint(view: BaseLoadingButton, selectedItem: CzSkPickUpPoint, shippingMethodId: String) {
        shippingAdapter.selectPickupPoint(shippingMethodId, selectedItem)
        setButtonAction(view) { submitCzSkPickUpPoint(selectedItem, shippingMethodId) }
    }

    private fun submitCzSkPickUpPoint(selectedItem: CzSkPickUpPoint, shippingMethodId: String) {
        viewModel.selectShippingOption(
            cartInfo = args.cartInfo,
            shippingMethodId = shippingMethodId,
            shippingAddress = shippingAddress,
            packetaPoint = selectedItem
        )
    }

    private fun selectOrlenPickupPoint(view: BaseLoadingButton, selectedItem: OrlenPickupPoint, shippingMethodId: String) {
        shippingAdapter.selectPickupPoint(shippingMethodId, selectedItem)
        setButtonAction(view) { submitOrlenPickupPoint(selectedItem, shippingMethodId) }
    }

    private fun submitOrlenPickupPoint(selectedItem: OrlenPickupPoint, shippingMethodId: String) {
        viewModel.selectShippingOption(
            cartInfo = args.cartInfo,
            shippingMethodId = shippingMethodId,
            shippingAddress = shippingAddress,
            orlenPoint = selectedItem
        )
    }

    /**
     * Refreshes OMS visibility first, then routes by type. Pickup types go through runIfPointData:
     * a method that already carries point data is selected at once with its pickupPoint, otherwise
     * that type's picker opens. HEBE_EXPRESS and all other types are selected directly.
     */
    private fun handleMethodClick(method: ShippingMethod) {
        updateOmsConsent()
        when (method.type) {
            ShippingMethodType.DELIVER_TO_STORE -> {
                runIfPointData(
                    point = method,
                    runIfSelected = { clickStoreDelivery(method) },
                    runDefault = { clickDeliverToStore(method) }
                )
            }
            ShippingMethodType.IN_POST -> {
                runIfPointData(
                    point = method,
                    runIfSelected = { clickTorviZa(method) },
                    runDefault = { clickDeliveryByPost(method) }
                )
            }
            ShippingMethodType.DHL_POST_PICKUP -> {
                runIfPointData(
                    point = method,
                    runIfSelected = { clickDhlPickup(method) },
                    runDefault = { clickDhlPost(method) }
                )
            }
            ShippingMethodType.HEBE_EXPRESS -> {
                selectHebeExpress(binding.confirmButton, method)
            }
            ShippingMethodType.DPD_PUDO -> {
                runIfPointData(
                    point = method,
                    runIfSelected = { clickDpdPudo(method) },
                    runDefault = { clickDpdHome(method) }
                )
            }
            ShippingMethodType.OLZA, ShippingMethodType.PACKETA -> {
                runIfPointData(
                    point = method,
                    runIfSelected = { clickCzSkPickup(method) },
                    runDefault = { clickPacketaHome(method) }
                )
            }
            ShippingMethodType.ORLEN_PICKUP -> {
                runIfPointData(
                    point = method,
                    runIfSelected = { clickOrlenPickup(method) },
                    runDefault = { clickOrlenHome(method) }
                )
            }
            else -> {
                selectGenericMethod(binding.confirmButton, method)
            }
        }
    }

    private fun setRefreshing(isRefreshing: Boolean) {
        binding.refreshLayout.isRefreshing = isRefreshing
    }

    /**
     * hasPointData alone chooses between the two actions; exactly one of them runs.
     */
    private fun runIfPointData(point: ShippingMethod, runIfSelected: () -> Unit, runDefault: () -> Unit) {
        if (point.hasPointData()) {
            runIfSelected()
        } else {
            runDefault()
        }
    }

    /**
     * Each opener below passes the method id and the loaded address's postal code to its picker;
     * each direct selector casts pickupPoint to its class and so throws if it is null or of
     * another class.
     */
    private fun clickDeliveryByPost(method: ShippingMethod) {
        openParcelLockers(method.id, shippingAddress.postalCode)
    }

    private fun clickTorviZa(method: ShippingMethod) {
        selectTorviZa(
            binding.confirmButton,
            method.pickupPoint as TorviZa,
            method.id
        )
    }

    private fun clickDeliverToStore(method: ShippingMethod) {
        openStoresShipping(args.cartInfo, method.id, shippingAddress.postalCode)
    }

    private fun clickStoreDelivery(method: ShippingMethod) {
        selectStore(
            binding.confirmButton,
            method.pickupPoint as Store,
            method.id
        )
    }

    private fun clickDhlPost(method: ShippingMethod) {
        openDhlParcelShops(method.id, shippingAddress.postalCode)
    }

    private fun clickDhlPickup(method: ShippingMethod) {
        selectDhlPrilaRex(
            binding.confirmButton,
            method.pickupPoint as DhlPrilaRex,
            method.id
        )
    }

    private fun clickDpdHome(method: ShippingMethod) {
        openDpdPudo(method.id, shippingAddress.postalCode)
    }

    private fun clickDpdPudo(method: ShippingMethod) {
        selectDpdPudoItem(
            binding.confirmButton,
            method.pickupPoint as DpdPudoItem,
            method.id
        )
    }

    /**
     * OLZA and PACKETA share one picker, so the carrier name and method type are passed along.
     */
    private fun clickPacketaHome(method: ShippingMethod) {
        openCzSkPickUpPoints(
            method.id,
            shippingAddress.postalCode,
            method.carrierName,
            method.type
        )
    }

    private fun clickCzSkPickup(method: ShippingMethod) {
        selectCzSkPickUpPoint(
            binding.confirmButton,
            method.pickupPoint as CzSkPickUpPoint,
            method.id
        )
    }

    private fun clickOrlenHome(method: ShippingMethod) {
        openOrlenPickup(method.id, shippingAddress.postalCode)
    }

    private fun clickOrlenPickup(method: ShippingMethod) {
        selectOrlenPickupPoint(
            binding.confirmButton,
            method.pickupPoint as OrlenPickupPoint,
            method.id
        )
    }

    /**
     * Reopens the picker for a pickup-type method so the user can change the point; every other
     * type is ignored.
     */
    private fun returnMethodResult(method: ShippingMethod) {
        when (method.type) {
            ShippingMethodType.IN_POST -> {
                openParcelLockers(method.id, shippingAddress.postalCode)
            }
            ShippingMethodType.DELIVER_TO_STORE -> {
                openStoresShipping(args.cartInfo, method.id, shippingAddress.postalCode)
            }
            ShippingMethodType.DHL_POST_PICKUP -> {
                openDhlParcelShops(method.id, shippingAddress.postalCode)
            }
            ShippingMethodType.OLZA, ShippingMethodType.PACKETA -> {
                openCzSkPickUpPoints(method.id, shippingAddress.postalCode, method.carrierName, method.type)
            }
            ShippingMethodType.DPD_PUDO -> {
                openDpdPudo(method.id, shippingAddress.postalCode)
            }
            ShippingMethodType.ORLEN_PICKUP -> {
                openOrlenPickup(method.id, shippingAddress.postalCode)
            }
            else -> Unit
        }
    }

    /**
     * The result has to be stored under its key before navigating up so the previous screen can
     * read it.
     */
    private fun returnSelectedMethod(selectedMethod: SelectedShippingMethod) {
        putNavResult("SHIPPING_METHOD_SELECTED", selectedMethod)
        navigateUp()
    }

    private fun reloadDeliveryAndPayment() {
        // The value repeats the key string; navigating up follows once it is stored.
        putNavResult("DELIVERY_AND_PAYMENT_RELOAD", "DELIVERY_AND_PAYMENT_RELOAD")
        navigateUp()
    }

    /**
     * Keys are radio button ids. Yes checked sets true, otherwise no checked sets false; a map
     * with neither checked leaves the last answer in place. Values are compared with true, so a
     * non-Boolean value counts as unchecked.
     */
    private fun onConsentMapChanged(map: Map<Int, Any>) {
        if (map[R.id.rb_yes] == true) {
            shippingConsent = true
        } else if (map[R.id.rb_no] == true) {
            shippingConsent = false
        }
    }

    private fun observeConsent(): Disposable {
        with(binding) {
            // In return mode the cell is hidden, but its check changes are still observed.
            if (args.returnResultMode) {
                consentCell.hide()
            }

            return consentCell.observeCheckChanges(viewLifecycleOwner)
                .subscribe { map -> onConsentMapChanged(map) }
        }
    }

    /**
     * Request codes matched in onActivityResult against the pickers' results; each must stay
     * distinct so a result reaches only one branch.
     */
    companion object {
        internal const val REQUEST_SELECT_PARCEL_LOCKER = 2
        internal const val REQUEST_SELECT_DHL_PARCEL_SHOP = 3
        internal const val REQUEST_SELECT_STORE_SHIPPING = 5
        internal const val REQUEST_SELECT_CZSK_PICKUP_POINT = 6
        internal const val REQUEST_SELECT_DPD_PUDO_ITEM = 7
        internal const val REQUEST_SELECT_ORLEN_PICKUP_POINT = 8
    }
}
