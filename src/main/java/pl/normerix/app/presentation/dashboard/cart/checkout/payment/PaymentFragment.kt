package pl.normerix.app.presentation.dashboard.cart.checkout.payment

import analytics.tracking.CheckoutTracker
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.cart2.CartViewModel
import extensions.*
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
import pl.normerix.app.data.entities.DebitCardDetails
import pl.normerix.app.data.entities.GiftCard
import pl.normerix.app.data.entities.PaymentInstrumentType
import pl.normerix.app.data.entities.PaymentMethod
import pl.normerix.app.data.entities.isGiftCardPaymentSupported
import pl.normerix.app.data.entities.presentableOnList
import pl.normerix.app.data.entities.toSelectedPaymentMethod
import pl.normerix.app.databinding.FragmentPaymentBinding
import pl.normerix.app.presentation.dashboard.cart.checkout.payment.PaymentViewModel.DeleteGiftCardEvent
import pl.normerix.app.presentation.dashboard.cart.checkout.payment.PaymentViewModel.PaymentMethodsState
import app.viewbinding.viewBinding

class PaymentFragment : Fragment(R.layout.fragment_payment), AndroidScopeComponent {
    override val scope: Scope by fragmentScope()
    private val cartViewModel: PaymentFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentPaymentBinding::bind)
    /**
     * The second parameter is the negation of isPartialFulfilmentConsent. Both values come from
     * the nav args, so they are fixed for this view model's lifetime.
     */
    private val paymentViewModel: PaymentViewModel by viewModel {
        parametersOf(cartViewModel.cartInfo.basketId, !cartViewModel.isPartialFulfilmentConsent)
    }
    private val tracker: CheckoutTracker by inject()
    private val backPressedCallback = createBackCallback(::onBackPressed)
    private val paymentMethodsAdapter = PaymentMethodsAdapter(
        onPaymentMethodSelected = ::onPaymentMethodSelected,
        onAddCardClick = ::navigateToAddDebitCard,
    )
    private val debitCardViewModel: CartViewModel by activityViewModel()
    private val cartItems: MutableList<Any> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate so the bar is visible before the view is built.
        setNavigationBarVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback sends the reload result before finishing, so system back behaves like the
        // screen's own back action.
        addOnBackPressedCallback(backPressedCallback)
        setupViews()

        debitCardViewModel.observeItems(viewLifecycleOwner).subscribe(::handleCartItems)
        paymentViewModel.observeState(viewLifecycleOwner).subscribe(::handlePaymentMethodsState)
        paymentViewModel.observeEvents(viewLifecycleOwner).subscribe(::handleDeleteGiftCardEvent)

        observeResultForBackStack<Boolean>(R.id.paymentFragment, "giftCardAdded") {
            paymentViewModel.reloadPaymentData()
        }

        observeResultForBackStack<DebitCardDetails>(R.id.paymentFragment, "debitCardAdded") {
            paymentMethodsAdapter.onDebitCardDetailsEntered(it)
        }

        // A failed payment reloads data including checkout methods. The other results reload only
        // the payment data or update the adapter.
        observeNavBackStackResult<Boolean>(R.id.paymentFragment, "paymentFailed") {
            paymentViewModel.reloadPaymentData(withCheckoutMethods = true)
        }
    }

    private fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        binding.payUTermView.isVisible = paymentMethod.id == PaymentInstrumentType.PAY_U.id
    }

    private fun setupViews() {
        with(binding) {
            setToolbarTitle(getString(R.string.payment_title))

            paymentMethodsRecycler.adapter = paymentMethodsAdapter
            paymentMethodsRecycler.setDividerDrawable(R.drawable.line_divider)

            // Partial fulfilment mode hides the whole gift card section and the methods title. The
            // list gets a top margin in their place.
            val isPartialFulfilmentConsent = cartViewModel.isPartialFulfilmentConsent
            giftCardHeader.isVisible = !isPartialFulfilmentConsent
            giftCardCell.isVisible = !isPartialFulfilmentConsent
            paymentMethodsTitle.isVisible = !isPartialFulfilmentConsent
            paymentMethodsRecycler.setTopMargin(
                when (isPartialFulfilmentConsent) {
                    true -> resources.getDimensionPixelOffset(R.dimen.spacing_xlarge)
                    false -> 0
                }
            )
            updateGiftCardOverlay(
                isPartialFulfilmentConsent = isPartialFulfilmentConsent,
                isReturnResultMode = cartViewModel.returnResultMode,
                isGiftCardEnabled = cartViewModel.cartInfo.isGiftCardEnabled
            )
        }
    }

    private fun setProgressVisible(isVisible: Boolean) {
        binding.progressBar.isVisible = isVisible
    }

    private fun handleDeleteGiftCardEvent(event: DeleteGiftCardEvent) {
        // The progress bar shows only for ShowProgressEvent, so every other event hides it.
        // HideProgressEvent marks a finished removal and triggers a reload.
        setProgressVisible(event == DeleteGiftCardEvent.ShowProgressEvent)

        when (event) {
            is DeleteGiftCardEvent.HideProgressEvent -> paymentViewModel.reloadPaymentData()
            is DeleteGiftCardEvent.ErrorEvent -> showApiError(error = event.error)
            else -> Unit
        }
    }

    private fun handlePaymentMethodsState(status: PaymentMethodsState) {
        // A network error closes the screen with a result instead of showing an error.
        setProgressVisible(status == PaymentMethodsState.LoadingState)
        when (status) {
            is PaymentMethodsState.LoadedState -> status.handlePaymentMethods()
            is PaymentMethodsState.ErrorState -> showApiError(error = status.error)
            is PaymentMethodsState.NetworkErrorState -> finishWithResult()
            else -> Unit
        }
    }

    private fun PaymentMethodsState.LoadedState.handlePaymentMethods() {
        setupFooter(remainingPaymentAmount)

        updateGiftCardSection(
            isGiftCardPaymentSupported(paymentMethods),
            cartViewModel.isPartialFulfilmentConsent,
            giftCard,
        )

        paymentMethodsAdapter.setItems(paymentMethods.presentableOnList())
        // Items must be set before restoring the selection from the nav args, or the selection
        // would apply to the previous list.
        paymentMethodsAdapter.selectPaymentMethod(cartViewModel.paymentMethod)
        // Recomputed after restoring the selection, because onPaymentMethodSelected only runs on a
        // user pick. The PayU terms show only when the ready method is PayU.
        binding.payUTermView.isVisible = paymentMethodsAdapter.findReadyMethod()?.id ==
                PaymentInstrumentType.PAY_U.id
    }

    private fun updateGiftCardSection(
        isGiftCardSupported: Boolean,
        isPartialFulfilmentConsent: Boolean,
        giftCard: GiftCard?,
    ) {
        // The header hides once a gift card is applied. The cell stays visible so the card can
        // still be shown and removed.
        binding.giftCardHeader.isVisible =
            isGiftCardSupported && !isPartialFulfilmentConsent && giftCard == null
        binding.giftCardCell.isVisible = isGiftCardSupported && !isPartialFulfilmentConsent
        // When gift cards are unsupported the cell is hidden and not updated, so no remove
        // callback is attached.
        if (!isGiftCardSupported) return
        binding.giftCardCell.update(giftCard = giftCard, onRemoveClick = {
            paymentViewModel.removePaymentInstrument(it.paymentInstrumentId)
        })
    }

    // Gift cards are blocked when a result is expected back but gift card payment is disabled.
    private fun updateGiftCardOverlay(
        isPartialFulfilmentConsent: Boolean,
        isReturnResultMode: Boolean,
        isGiftCardEnabled: Boolean,
    ) {
        // In partial fulfilment mode the gift card section is already hidden, so the overlay is
        // left as it is.
        if (isPartialFulfilmentConsent) return
        val isGiftCardOverlayVisible = isReturnResultMode && !isGiftCardEnabled
        with(binding) {
            giftCardOverlay.setVisible(isVisible = isGiftCardOverlayVisible)
            giftCardDisabledText.setVisible(isVisible = isGiftCardOverlayVisible)
        }
    }

    private fun setupFooter(remainingPaymentAmount: Double) {
        // The listener captures the remaining amount from this LoadedState. Each load registers it
        // again, so a click always uses the latest amount.
        binding.giftCardCell.setOnAddGiftCardClickListener {
            navigateToPayByAmount(
                amountToPay = remainingPaymentAmount,
                source = binding.giftCardCell.getSourceTag(),
            )
        }

        // Only an exact 0.0 covers the method list. That is the case where applied gift cards pay
        // the whole basket.
        binding.recyclerOverlay.isVisible = remainingPaymentAmount == 0.0

        binding.primaryButton.setText(
            when {
                cartViewModel.isPartialFulfilmentConsent -> R.string.payment_checkout_button
                else -> R.string.payment_checkout_button_update
            }
        )
        binding.primaryButton.setOnClickListener {
            // The button proceeds when nothing is left to pay or a method is ready. Otherwise it
            // opens the add gift card screen instead of failing.
            when (remainingPaymentAmount == 0.0 || paymentMethodsAdapter.findReadyMethod() != null) {
                true -> {
                    tracker.addPaymentInfo(
                        cartInfo = cartViewModel.cartInfo,
                        paymentType = paymentMethodsAdapter.findReadyMethod()?.id,
                        cartItems = cartItems,
                        screenName = listOf("Checkout payment")
                    )

                    // In partial fulfilment mode the chosen method is handed back to the calling
                    // screen rather than paid for here.
                    when (cartViewModel.isPartialFulfilmentConsent) {
                        true -> returnSelectedPaymentMethod()
                        false -> navigateToPayWithSelectedMethod(
                            basketId = cartViewModel.cartInfo.basketId,
                            source = binding.primaryButton.getTagForDataLayer(),
                        )
                    }
                }

                false -> navigateToAddGiftCard(
                    source = binding.primaryButton.getTagForDataLayer(),
                )
            }
        }
    }

    private fun returnSelectedPaymentMethod() {
        // The value can be null when nothing remains to pay and no method is ready.
        navigationResult(
            key = "PAYMENT_METHOD_SELECTED",
            value = paymentMethodsAdapter.findReadyMethod(),
        )

        setNavResultAndFinish()
    }

    private fun navigateToAddGiftCard(source: String) {
        navigateWithTracking(
            direction = PaymentFragmentDirections.actionPaymentFragmentToAddGiftCardFragment(),
            source = source,
            isNavigateBack = true,
        )
    }

    private fun navigateToAddDebitCard(token: String, redirectUrl: String) {
        navigateWithTracking(
            direction = PaymentFragmentDirections.actionPaymentFragmentToAddDebitCardFragment(
                token = token,
            ),
            source = redirectUrl,
            isNavigateBack = true,
        )
    }

    private fun navigateToPayByAmount(
        amountToPay: Double,
        source: String
    ) {
        navigateWithTracking(
            direction = PaymentFragmentDirections.actionPaymentFragmentToPayByAmountFragment(
                basketId = cartViewModel.cartInfo.basketId,
                amountToPay = amountToPay.toFloat(),
                currency = cartViewModel.cartInfo.currency,
            ),
            source = source,
            isNavigateBack = true,
        )
    }

    private fun navigateToPayWithSelectedMethod(basketId: String, source: String) {
        navigateWithTracking(
            direction = PaymentFragmentDirections.actionPaymentFragmentToPayWithSelectedMethodFragment(
                basketId = basketId,
                paymentMethod = paymentMethodsAdapter.findReadyMethod()?.toSelectedPaymentMethod(),
            ),
            source = source,
            isNavigateBack = true,
        )
    }

    // Leaving the screen asks the previous one to reload delivery and payment data.
    private fun onBackPressed() {
        navigationResult(
            key = "DELIVERY_AND_PAYMENT_RELOAD",
            value = "DELIVERY_AND_PAYMENT_RELOAD",
        )

        setNavResultAndFinish()
    }

    private fun handleCartItems(items: List<Any>) {
        cartItems.addAll(items)
    }
}
