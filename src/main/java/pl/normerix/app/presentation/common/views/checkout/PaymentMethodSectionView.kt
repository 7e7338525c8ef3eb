/*
 * Renders the checkout payment block from CheckoutPaymentData and validates it before the order
 * goes out. bind() must run first: it clears errors, stores paymentData, then sets up the overlay,
 * the chosen payment method row and the gift-card section in that order. Each click handler calls
 * back to the host through the lambdas passed to bind. setGiftCardEnabled,
 * getSelectedPaymentMethod and isPaymentValid read only the stored paymentData. Before any bind
 * they therefore treat the gift card as absent, return null and report invalid.
 */
package pl.normerix.app.presentation.common.views.checkout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.ui.extensions.hide
import app.ui.extensions.loadImageUrl
import app.ui.extensions.loadResourceImage
import app.ui.extensions.setVisible
import app.ui.extensions.show
import pl.normerix.app.R
import pl.normerix.app.data.entities.CheckoutPaymentData
import pl.normerix.app.data.entities.CheckoutShippingPaymentData
import pl.normerix.app.data.entities.GiftCard
import pl.normerix.app.data.entities.PaymentInstrumentType
import pl.normerix.app.data.entities.PaymentMethod
import pl.normerix.app.data.entities.SelectedPaymentMethod
import pl.normerix.app.data.entities.ShippingMethod
import pl.normerix.app.data.entities.toSelectedPaymentMethod
import pl.normerix.app.databinding.LayoutPaymentMethodSectionBinding

class PaymentMethodSectionView constructor(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    val binding =
        LayoutPaymentMethodSectionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Last payment data passed to bind, or null until then; every later public call and the
     * gift-card click handler depend on it.
     */
    private var paymentData: CheckoutPaymentData? = null

    private fun hideErrors() {
        binding.errorText.hide()
        binding.giftCardErrorText.hide()
    }

    /**
     * A null selectedImage() makes the let result null, so loaded is false and the fallback
     * resource is loaded directly; otherwise the URL is loaded with the fallback as both
     * placeholder and error image.
     */
    private fun loadPaymentImage(imageView: ImageView, paymentMethod: PaymentMethod) {
        val fallbackImageRes = paymentMethod.fallbackImage()
        val loaded = paymentMethod.selectedImage()?.let { url ->
            imageView.loadImageUrl(
                url,
                placeholder = fallbackImageRes,
                error = fallbackImageRes
            )
        } != null
        if (!loaded) {
            imageView.loadResourceImage(fallbackImageRes)
        }
    }

    /**
     * Precondition: paymentMethod must be a PaymentMethod.Card, or the cast throws
     * ClassCastException. After the cast, the later lines read debitCardDetails without casting
     * again. The details row shows only when the card has details and is also selected.
     */
    private fun bindDebitCard(
        paymentMethod: PaymentMethod,
        addDebitCardAction: (paymentMethod: PaymentMethod) -> Unit
    ) {
        binding.debitCardDetails.isVisible =
            (paymentMethod as PaymentMethod.Card).debitCardDetails != null && paymentMethod.isSelected
        binding.debitCardNumberText.text = paymentMethod.debitCardDetails?.maskedCardNumber
        binding.debitCardButton.setOnClickListener {
            addDebitCardAction(paymentMethod)
        }
    }

    /**
     * When gift cards are disabled the section is hidden and nothing else is rebound. With a card
     * attached, the header is replaced by the card cell and section taps are switched off. Without
     * one, a tap asks the host to add a card for the remaining amount, but only when a shipping
     * method exists; otherwise the gift-card error shows.
     */
    private fun bindGiftCardSection(
        giftCardEnabled: Boolean,
        giftCard: GiftCard?,
        shippingMethod: ShippingMethod?,
        addGiftCardAction: (remainingPaymentAmount: Double) -> Unit,
        deleteGiftCardAction: () -> Unit
    ) {
        binding.giftCardSectionView.isVisible = giftCardEnabled
        if (!giftCardEnabled) return
        binding.cellGiftCard.showGiftCard(giftCard) {
            deleteGiftCardAction()
        }
        if (giftCard != null) {
            binding.giftCardHeaderText.hide()
            binding.giftCardHeaderEndIcon.hide()
            binding.cellGiftCard.show()
            binding.giftCardSectionView.setOnClickListener(null)
        } else {
            binding.giftCardHeaderText.show()
            binding.giftCardHeaderEndIcon.show()
            binding.cellGiftCard.hide()
            // Captures this bind's data, so a tap reports remainingPaymentAmount from the bind
            // that set the listener.
            paymentData?.let { data ->
                binding.giftCardSectionView.setOnClickListener {
                    if (shippingMethod != null) {
                        addGiftCardAction(data.remainingPaymentAmount)
                    } else {
                        showGiftCardError()
                    }
                }
            }
        }
    }

    /**
     * debitCardDetails is hidden first so a non-card method never shows card details from an
     * earlier bind; bindDebitCard may show it again for cards. A card whose isReady() is false
     * gets the add-card button instead of the image. Every other method gets the image, and the
     * button's listener is removed.
     */
    private fun bindPaymentMethod(
        paymentMethod: PaymentMethod?,
        addDebitCardAction: (paymentMethod: PaymentMethod) -> Unit
    ) {
        binding.paymentMethodView.isVisible = paymentMethod != null
        binding.debitCardDetails.hide()
        binding.payUTermView.isVisible = paymentMethod?.id == PaymentInstrumentType.PAY_U.id
        if (paymentMethod != null) {
            binding.paymentMethodName.text = paymentMethod.selectedName(context)
            val isCard = paymentMethod is PaymentMethod.Card
            if (isCard && !paymentMethod.isReady()) {
                binding.paymentMethodImage.hide()
                binding.addDebitCardButton.run {
                    show()
                    setOnClickListener {
                        addDebitCardAction(paymentMethod)
                    }
                }
            } else {
                binding.addDebitCardButton.run {
                    hide()
                    setOnClickListener(null)
                }
                binding.paymentMethodImage.run {
                    show()
                    loadPaymentImage(this, paymentMethod)
                }
            }
            if (isCard) {
                bindDebitCard(paymentMethod, addDebitCardAction)
            }
        }
    }

    /**
     * A gift card covering the whole amount (remainingPaymentAmount exactly 0.0 and giftCard set)
     * locks the method row behind the overlay with no click. In every other case a tap opens
     * method selection with the current preferred method. If no primary shipping method exists,
     * the tap shows the select-delivery error instead. Example: remaining 0.0 with no gift card
     * leaves the row clickable.
     */
    private fun bindPaymentOverlay(
        shippingPaymentData: CheckoutShippingPaymentData?,
        addPaymentMethodAction: (paymentMethod: PaymentMethod?) -> Unit
    ) {
        if (paymentData?.remainingPaymentAmount == 0.0 && paymentData?.giftCard != null) {
            binding.paymentMethodContainer.setOnClickListener(null)
            binding.paymentMethodOverlay.show()
        } else {
            binding.paymentMethodContainer.setOnClickListener {
                if (shippingPaymentData?.preferredShippingMethods?.primaryShippingMethod != null) {
                    addPaymentMethodAction(paymentData?.preferredPaymentMethod)
                } else {
                    showError(R.string.checkout_select_delivery_method_title)
                }
            }
            binding.paymentMethodOverlay.hide()
        }
    }

    private fun showError(@StringRes textId: Int) {
        binding.errorText.text = context.getString(textId)
        binding.errorText.show()
    }

    private fun showGiftCardError() {
        binding.giftCardErrorText.show()
    }

    /**
     * paymentData is assigned before the helpers run because bindPaymentOverlay and
     * bindGiftCardSection read the field, not the argument. A null paymentData, or a null
     * giftCardSupported, leaves the gift-card section shown.
     */
    fun bind(
        shippingPaymentData: CheckoutShippingPaymentData,
        addPaymentMethodAction: (paymentMethod: PaymentMethod?) -> Unit,
        addGiftCardAction: (remainingPaymentAmount: Double) -> Unit,
        deleteGiftCardAction: () -> Unit,
        addDebitCardAction: (paymentMethod: PaymentMethod) -> Unit
    ) {
        hideErrors()
        paymentData = shippingPaymentData.paymentData
        bindPaymentOverlay(shippingPaymentData, addPaymentMethodAction)
        bindPaymentMethod(
            paymentMethod = paymentData?.preferredPaymentMethod,
            addDebitCardAction = addDebitCardAction
        )
        bindGiftCardSection(
            giftCardEnabled = paymentData?.giftCardSupported ?: true,
            giftCard = paymentData?.giftCard,
            shippingMethod = shippingPaymentData.preferredShippingMethods.primaryShippingMethod,
            addGiftCardAction = addGiftCardAction,
            deleteGiftCardAction = deleteGiftCardAction
        )
    }

    /**
     * Disabling dims the header to half alpha and shows the overlay and disabled text. The end
     * icon appears only when enabled and no card is attached. clearAction runs only when disabling
     * while a card is attached, so the host can drop it; enabling never calls it.
     */
    fun setGiftCardEnabled(isEnabled: Boolean, clearAction: () -> Unit) {
        binding.apply {
            giftCardOverlay.setVisible(!isEnabled)
            giftCardDisabledText.setVisible(!isEnabled)
            giftCardHeaderText.alpha = if (!isEnabled) 0.5f else 1.0f
            giftCardHeaderEndIcon.setVisible(isEnabled && paymentData?.giftCard == null)
        }
        if (paymentData?.giftCard != null && !isEnabled) {
            clearAction()
        }
    }

    /**
     * Returns null when nothing was bound or no preferred method is set.
     */
    fun getSelectedPaymentMethod(): SelectedPaymentMethod? {
        val preferredPaymentMethod = paymentData?.preferredPaymentMethod ?: return null
        return preferredPaymentMethod.toSelectedPaymentMethod()
    }

    /**
     * Errors from earlier checks are cleared first so only this result is shown. Payment is valid
     * when a gift card covers everything (remaining exactly 0.0) or the preferred method's
     * isReady() is true. On failure, a Card that is not ready gets the select-debit-card message.
     * Any other case, including no method at all, gets the select-payment-method message.
     */
    fun isPaymentValid(): Boolean {
        hideErrors()
        val valid = if (paymentData?.remainingPaymentAmount == 0.0 && paymentData?.giftCard != null) {
            true
        } else {
            paymentData?.preferredPaymentMethod?.isReady() == true
        }
        if (!valid) {
            val paymentMethod = paymentData?.preferredPaymentMethod
            showError(
                textId = if (paymentMethod is PaymentMethod.Card && !paymentMethod.isReady()) {
                    R.string.select_debit_card_title
                } else {
                    R.string.checkout_select_payment_method_title
                }
            )
        }
        return valid
    }
}
