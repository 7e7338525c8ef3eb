/*
 * Shows the checkout payment step: it lists payment methods from PaymentViewModel, manages a gift
 * card section and sets up a primary button that either proceeds or asks for the remaining amount.
 * PaymentViewModel state flows into handlePaymentMethodsState. Its Loaded branch fills the adapter
 * and rebuilds the footer with the latest remaining amount. Gift card removal events show or hide
 * progress and trigger a reload, and back stack results from child screens trigger reloads or pass
 * card details into the adapter. The partialFulfilmentConsent argument decides whether the chosen
 * method is returned to the previous screen or carried forward to the checkout summary, and in the
 * first case gift card views stay hidden.
 */
package pl.normerix.app.presentation.dashboard.cart.checkout.payment

import analytics.tracking.CheckoutTracker
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.cart2.CartViewModel
import app.ui.extensions.*
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import app.payment2.PaymentFragmentArgs
import app.payment2.PaymentMethodsAdapter
import pl.normerix.app.R
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.DebitCardDetails
import pl.normerix.app.data.entities.GiftCard
import pl.normerix.app.data.entities.PaymentInstrumentType
import pl.normerix.app.data.entities.PaymentMethod
import pl.normerix.app.data.entities.isGiftCardPaymentSupported
import pl.normerix.app.data.entities.presentableOnList
import pl.normerix.app.data.entities.toSelectedPaymentMethod
import pl.normerix.app.databinding.FragmentPaymentBinding
import pl.normerix.app.presentation.dashboard.cart.checkout.payment.PaymentViewModel.PaymentEvent as DeleteGiftCardEvent
import pl.normerix.app.presentation.dashboard.cart.checkout.payment.PaymentViewModel.PaymentState as PaymentMethodsState
import app.viewbinding.viewBinding

class PaymentFragment : Fragment(R.layout.fragment_payment), AndroidScopeComponent {
    override val scope: Scope by fragmentScope()
    private val args: PaymentFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentPaymentBinding::bind)
    private val paymentViewModel: PaymentViewModel by viewModel {
        // The ViewModel receives the negated consent flag, so partialFulfilmentConsent = true is
        // passed in as false.
        parametersOf(args.cartInfo.basketId, !args.partialFulfilmentConsent)
    }
    private val tracker: CheckoutTracker by inject()
    /**
     * Created when the fragment is constructed, but only registered in onViewCreated.
     */
    private val backPressedCallback = createBackCallback(::onBackPressed)
    private val paymentMethodsAdapter = PaymentMethodsAdapter(
        notifyItemSelected = ::onPaymentMethodSelected,
        addCreditCardAction = ::navigateToAddDebitCard,
    )
    private val cartViewModel: CartViewModel by activityViewModel()
    /**
     * Holds a copy of the latest cart emission, used only as the item list in the tracking call on
     * the primary button.
     */
    private val cartItems: MutableList<CartItem> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationBarVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupViews runs before the subscriptions, so its initial gift card visibility is in
        // place before a Loaded state refines it through updateGiftCardSection.
        addBackPressedCallback(backPressedCallback)
        setupViews()

        // All three subscriptions are bound to viewLifecycleOwner, so they follow the view's
        // lifetime rather than the fragment's.
        cartViewModel.observeItems(viewLifecycleOwner).subscribe(::handleCartItems)
        paymentViewModel.getViewState(viewLifecycleOwner).subscribe(::handlePaymentMethodsState)
        paymentViewModel.getViewEvents(viewLifecycleOwner).subscribe(::handleDeleteGiftCardEvent)

        // A gift card result only triggers a reload, while a debit card result goes straight to
        // the adapter without reloading.
        observeResultForBackStack<Boolean>(R.id.paymentFragment, "giftCardAdded") {
            paymentViewModel.reloadPaymentData()
        }

        observeResultForBackStack<DebitCardDetails>(R.id.paymentFragment, "debitCardAdded") {
            paymentMethodsAdapter.onDebitCardDetailsEntered(it)
        }

        // After a failed payment, the reload also asks the ViewModel to force-delete payment
        // instruments.
        observeNavBackStackResult<Boolean>(R.id.paymentFragment, "paymentFailed") {
            paymentViewModel.reloadPaymentData(forceDeletePaymentInstruments = true)
        }
    }

    private fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        // The term view is visible only while the selected method's id equals the PAY_U id.
        binding.hebePayUTermView.isVisible = paymentMethod.id == PaymentInstrumentType.PAY_U.id
    }

    private fun setupViews() {
        with(binding) {
            setToolbarTitle(getString(R.string.payment_title))

            recyclerView.adapter = paymentMethodsAdapter
            recyclerView.setDividerDrawable(R.drawable.line_divider)

            val isPartialFulfilmentConsent = args.partialFulfilmentConsent
            // With consent true, the three gift card views are hidden and the list gets an xlarge
            // top margin instead; with consent false the margin is 0.
            componentSectionHeader.isVisible = !isPartialFulfilmentConsent
            cellGiftCard.isVisible = !isPartialFulfilmentConsent
            secondComponentSectionHeader.isVisible = !isPartialFulfilmentConsent
            recyclerView.setTopMargin(
                when (isPartialFulfilmentConsent) {
                    true -> resources.getDimensionPixelOffset(R.dimen.spacing_xlarge)
                    false -> 0
                }
            )
            updateGiftCardOverlay(
                isPartialFulfilmentConsent = isPartialFulfilmentConsent,
                isReturnResultMode = args.returnResultMode,
                isGiftCardEnabled = args.cartInfo.isGiftCardEnabled
            )
        }
    }

    private fun setProgressVisible(isVisible: Boolean) {
        binding.standardViewGroupCoin.isVisible = isVisible
    }

    private fun handleDeleteGiftCardEvent(event: DeleteGiftCardEvent) {
        // Progress is shown only for ShowProgressEvent, and every other event hides it.
        setProgressVisible(event == DeleteGiftCardEvent.ShowProgressEvent)

        when (event) {
            is DeleteGiftCardEvent.HideProgressEvent -> paymentViewModel.reloadPaymentData()
            is DeleteGiftCardEvent.Error -> showApiError(event.kind)
            else -> Unit
        }
    }

    private fun handlePaymentMethodsState(status: PaymentMethodsState) {
        // Progress is shown only during LoadingState. A network error finishes the screen with a
        // result instead of showing an error like Error does.
        setProgressVisible(status == PaymentMethodsState.LoadingState)
        when (status) {
            is PaymentMethodsState.Loaded -> status.handlePaymentMethods()
            is PaymentMethodsState.Error -> showApiError(status.kind)
            is PaymentMethodsState.NetworkErrorState -> finishWithResult()
            else -> Unit
        }
    }

    private fun PaymentMethodsState.Loaded.handlePaymentMethods() {
        // The footer is rebuilt on every Loaded state, so its click listeners capture the current
        // remainingPaymentAmount.
        setupFooter(remainingPaymentAmount)

        updateGiftCardSection(
            paymentMethods.isGiftCardPaymentSupported(),
            args.partialFulfilmentConsent,
            giftCard,
        )

        paymentMethodsAdapter.setItems(paymentMethods.presentableOnList())
        // The selection from args is applied after setItems. The term view then follows
        // findReadyMethod, not args.paymentMethod, so it reflects whatever the adapter treats as
        // ready.
        paymentMethodsAdapter.selectPaymentMethod(args.paymentMethod)
        binding.hebePayUTermView.isVisible = paymentMethodsAdapter.findReadyMethod()?.id ==
                PaymentInstrumentType.PAY_U.id
    }

    private fun updateGiftCardSection(
        isGiftCardSupported: Boolean,
        isPartialFulfilmentConsent: Boolean,
        giftCard: GiftCard?,
    ) {
        // The header needs support, no consent and no attached card. The cell ignores the card, so
        // with support, no consent and a card present the header is hidden and the cell is shown.
        binding.componentSectionHeader.isVisible =
            isGiftCardSupported && !isPartialFulfilmentConsent && giftCard == null
        binding.cellGiftCard.isVisible = isGiftCardSupported && !isPartialFulfilmentConsent
        // When gift cards are unsupported the cell is hidden and keeps whatever card it was last
        // given.
        if (!isGiftCardSupported) return
        binding.cellGiftCard.setGiftCard(card = giftCard, removeGiftCardAction = {
            paymentViewModel.removePaymentInstrument(it.paymentInstrumentId)
        })
    }

    // Gift cards are blocked when a result is expected back but gift card payment is disabled.
    private fun updateGiftCardOverlay(
        isPartialFulfilmentConsent: Boolean,
        isReturnResultMode: Boolean,
        isGiftCardEnabled: Boolean,
    ) {
        // In consent mode the overlay views are left as they are. Otherwise, for example,
        // returnResultMode true with gift cards disabled makes both overlay views visible.
        if (isPartialFulfilmentConsent) return
        val isGiftCardOverlayVisible = isReturnResultMode && !isGiftCardEnabled
        with(binding) {
            componentSectionHeaderTop.setVisible(isGiftCardOverlayVisible)
            cellOrderDetailTotalValue.setVisible(isGiftCardOverlayVisible)
        }
    }

    private fun setupFooter(remainingPaymentAmount: Double) {
        binding.cellGiftCard.setOnAddGiftCardClickListener {
            navigateToPayByAmount(
                amountToPay = remainingPaymentAmount,
                source = binding.cellGiftCard.getAddButtonText(),
            )
        }

        // This uses an exact Double comparison, so view15 shows only when the remaining amount is
        // exactly 0.0.
        binding.view15.isVisible = remainingPaymentAmount == 0.0

        binding.buttonWidePrimary.setText(
            when {
                args.partialFulfilmentConsent -> R.string.payment_checkout_button
                else -> R.string.payment_checkout_button_update
            }
        )
        binding.buttonWidePrimary.setOnClickListener {
            // The user proceeds when nothing is left to pay or a method is ready. For example,
            // remaining 0.0 with no ready method still proceeds, and the tracker gets a null
            // paymentType. Remaining 12.5 with no ready method opens the pay-by-amount screen
            // instead.
            when (remainingPaymentAmount == 0.0 || paymentMethodsAdapter.findReadyMethod() != null) {
                true -> {
                    tracker.addPaymentInfo(
                        cartInfo = args.cartInfo,
                        paymentType = paymentMethodsAdapter.findReadyMethod()?.id,
                        items = cartItems,
                        contentGroup = listOf("Checkout payment")
                    )

                    // Consent mode hands the method back to the previous screen, and otherwise the
                    // flow continues to the checkout summary for this basket.
                    when (args.partialFulfilmentConsent) {
                        true -> returnSelectedPaymentMethod()
                        false -> navigateToPayWithSelectedMethod(
                            basketId = args.cartInfo.basketId,
                            source = binding.buttonWidePrimary.getText(),
                        )
                    }
                }

                false -> navigateToPayByAmount(
                    amountToPay = remainingPaymentAmount,
                    source = binding.buttonWidePrimary.getText(),
                )
            }
        }
    }

    private fun returnSelectedPaymentMethod() {
        // The value can be null when the user proceeded with nothing to pay and no ready method.
        putNavResult(
            key = "PAYMENT_METHOD_SELECTED",
            value = paymentMethodsAdapter.findReadyMethod(),
        )

        navigateBack()
    }

    private fun navigateToAddGiftCard(source: String) {
        navigateWithTracking(
            direction = PaymentDirections.toPaymentOverview(),
            sourceScreen = source,
            addBackstackInfo = true,
        )
    }

    private fun navigateToAddDebitCard(token: String, redirectUrl: String) {
        // This is wired as the adapter's addCreditCardAction, so the adapter supplies both the
        // token and the redirectUrl.
        navigateWithTracking(
            direction = PaymentDirections.toAddDebitCard(
                posId = token,
            ),
            sourceScreen = redirectUrl,
            addBackstackInfo = true,
        )
    }

    private fun navigateToPayByAmount(
        amountToPay: Double,
        source: String
    ) {
        navigateWithTracking(
            direction = PaymentDirections.toAddGiftCard(
                basketId = args.cartInfo.basketId,
                amount = amountToPay.toFloat(),
                currency = args.cartInfo.currency,
            ),
            sourceScreen = source,
            addBackstackInfo = true,
        )
    }

    private fun navigateToPayWithSelectedMethod(basketId: String, source: String) {
        navigateWithTracking(
            direction = PaymentDirections.toCheckoutSummary(
                basketId = basketId,
                selectedPayment = paymentMethodsAdapter.findReadyMethod()?.toSelectedPaymentMethod(),
            ),
            sourceScreen = source,
            addBackstackInfo = true,
        )
    }

    // Leaving the screen asks the previous one to reload delivery and payment data.
    private fun onBackPressed() {
        // The reload result is put before navigateBack, the same order returnSelectedPaymentMethod
        // uses.
        putNavResult(
            key = "DELIVERY_AND_PAYMENT_RELOAD",
            value = "DELIVERY_AND_PAYMENT_RELOAD",
        )

        navigateBack()
    }

    private fun handleCartItems(items: List<CartItem>) {
        // Clearing and refilling keeps the same list instance, and an empty emission leaves it
        // empty.
        cartItems.clear()
        cartItems.addAll(items)
    }
}
