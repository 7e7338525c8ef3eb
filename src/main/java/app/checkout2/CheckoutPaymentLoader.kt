/*
 * Assembles the payment part of the checkout data for a basket. The full path first deletes the
 * basket's stored payment instruments. It then loads the cart together with its PayU configuration
 * and Google Pay readiness, picks or keeps a payment method against the primary shipping method,
 * and writes the result into a copy of the incoming data. The cart-only path skips configuration
 * and method loading and can keep the earlier choice. Every step is an Rx Single or Completable,
 * so nothing runs until the result is subscribed, and a failure at any step ends the chain with
 * that error.
 */
package app.checkout2

import app.cart.GetCartByIdUseCase
import app.common.CartPaymentData
import app.payment.BasketPaymentMethodsLoader
import app.payment.DeleteCartPaymentInstrumentsUseCase
import app.payment.GooglePayReadinessChecker
import app.payment.PayUConfigurationProvider
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.Cart
import pl.normerix.app.data.entities.CheckoutPaymentData
import pl.normerix.app.data.entities.CheckoutShippingPaymentData
import pl.normerix.app.data.entities.PayUConfiguration
import pl.normerix.app.data.entities.PaymentMethod
import pl.normerix.app.data.entities.PaymentPreferences
import pl.normerix.app.data.entities.ShippingMethod
import pl.normerix.app.data.entities.isGiftCardPaymentSupported
import pl.normerix.app.data.entities.toGiftCard

/**
 * Holds no state of its own besides the injected use cases; every call builds a fresh chain.
 */
class CheckoutPaymentLoader(
    private val getCartByIdUseCase: GetCartByIdUseCase,
    private val deletePaymentInstrumentsUseCase: DeleteCartPaymentInstrumentsUseCase,
    private val getPayUConfigUseCase: PayUConfigurationProvider,
    private val checkGooglePayAvailabilityUseCase: GooglePayReadinessChecker,
    private val getPaymentMethodsUseCase: BasketPaymentMethodsLoader,
) {

    /**
     * Deletion must finish before the cart is read, because andThen subscribes to the load only
     * after the Completable completes. If deletion fails, the load never starts. subscribeOn
     * places the subscription, and so the delete call, on the io scheduler.
     */
    fun loadCheckoutShippingPayment(
        basketId: String,
        giftCardDisabled: Boolean,
        preferences: PaymentPreferences,
        data: CheckoutShippingPaymentData
    ): Single<CheckoutShippingPaymentData> = deletePaymentInstruments(basketId)
        .andThen(loadCheckoutPaymentData(basketId))
        .flatMap { resolveShippingPayment(it, giftCardDisabled, preferences, data) }
        .map { data.copy(paymentData = it) }
        .subscribeOn(Schedulers.io())

    /**
     * The previous paymentData's gift-card flag takes precedence. Only when there is none is it
     * derived from giftCardDisabled. The chosen payment method stays unless the payment is cleared.
     */
    fun loadCheckoutShippingPaymentForCart(
        basketId: String,
        giftCardDisabled: Boolean,
        data: CheckoutShippingPaymentData,
        clearPayment: Boolean
    ): Single<CheckoutShippingPaymentData> = (if (clearPayment) deletePaymentInstruments(basketId) else Completable.complete())
        .andThen(getCartByIdUseCase.getCartById(basketId))
        .map { cart ->
            createCheckoutPayment(
                cart,
                if (clearPayment) null else data.paymentData?.preferredPaymentMethod,
                giftCardSupported = data.paymentData?.giftCardSupported ?: !giftCardDisabled
            )
        }
        .map { data.copy(paymentData = it) }

    private fun deletePaymentInstruments(basketId: String): Completable = deletePaymentInstrumentsUseCase.deletePaymentInstruments(basketId)

    /**
     * Loads the methods available for this cart and shipping method. The gift-card flag comes from
     * that list, and the stored preference becomes the chosen method only if it is found there and
     * fits the shipping method.
     */
    private fun fetchPaymentMethodsFor(
        shippingMethod: ShippingMethod,
        preferences: PaymentPreferences,
        cart: Cart,
        payUConfig: PayUConfiguration,
        paymentOnReceiveSupported: Boolean
    ): Single<CheckoutPaymentData> = getPaymentMethodsUseCase.loadPaymentMethods(
        cart.id,
        shippingMethod,
        payUConfig,
        paymentOnReceiveSupported,
        shippingMethod.currency
    ).map { availableMethods ->
        createCheckoutPayment(
            cart,
            findPreferredPaymentMethod(
                availableMethods,
                shippingMethod,
                preferences.preferredPaymentMethodId,
                preferences.preferredPaymentMethodValue
            ),
            availableMethods.isGiftCardPaymentSupported()
        )
    }

    /**
     * fromCallable defers the check to subscription time. A kept method that no longer supports
     * the shipping method is dropped, while the gift card, amount and gift-card flag from the
     * earlier data stay unchanged.
     */
    private fun deferPaymentData(paymentData: CheckoutPaymentData, shippingMethod: ShippingMethod): Single<CheckoutPaymentData> = Single.fromCallable {
        if (paymentData.preferredPaymentMethod?.isPaymentMethodSupported(shippingMethod) == true) {
            paymentData
        } else {
            paymentData.copy(preferredPaymentMethod = null)
        }
    }

    /**
     * There are three outcomes. With no primary shipping method, the result is a selection with no
     * method and a gift-card flag of !giftCardDisabled. With a primary shipping method and no
     * earlier chosen method, available methods are loaded afresh. With a primary shipping method
     * and an earlier chosen method, that earlier data is re-checked against the shipping method.
     */
    private fun resolveShippingPayment(
        cartAndPaymentInfo: CartPaymentData,
        giftCardDisabled: Boolean,
        preferences: PaymentPreferences,
        data: CheckoutShippingPaymentData
    ): Single<CheckoutPaymentData> = cartAndPaymentInfo.run {
        data.preferredShippingMethods.primaryShippingMethod?.let { shippingMethod ->
            if (data.paymentData?.preferredPaymentMethod == null) {
                fetchPaymentMethodsFor(
                    shippingMethod,
                    preferences,
                    cart,
                    configuration,
                    giftCardEnabled
                )
            } else {
                deferPaymentData(data.paymentData, shippingMethod)
            }
        } ?: Single.just(createCheckoutPayment(cart, null, !giftCardDisabled))
    }

    /**
     * zip waits for both the PayU configuration and the Google Pay check and fails if either one
     * fails; the resulting pair is destructured into a CartPaymentData alongside the cart.
     */
    private fun loadCheckoutPaymentData(basketId: String): Single<CartPaymentData> = getCartByIdUseCase.getCartById(basketId)
        .flatMap { cart ->
            Singles.zip(
                getPayUConfigUseCase.getPayUConfiguration(cart.payUConfigurationObjectId),
                checkGooglePayAvailabilityUseCase.isGooglePayReady()
            )
                .subscribeOn(Schedulers.io())
                .map { (payUConfiguration, checkGooglePayAvailabilityResult) ->
                    CartPaymentData(cart, payUConfiguration, checkGooglePayAvailabilityResult)
                }
        }

    private fun findPreferredPaymentMethod(
        availablePaymentMethods: List<PaymentMethod>,
        preferredShippingMethod: ShippingMethod,
        paymentMethodId: String?,
        paymentMethodValue: String?
    ): PaymentMethod? {
        // Without a preference id there is nothing to match, so no method is preselected.
        if (paymentMethodId == null) return null

        // Filters by id, then takes the first entry whose value matches. For example, with two
        // Card entries of id c and values x and y, a preference of (c, y) picks the second. The
        // match is flagged as selected before the shipping check below.
        val preferredPaymentMethod = availablePaymentMethods
            .filter { it.id == paymentMethodId }
            .firstOrNull { paymentMethod ->
                paymentMethod.matchesPreferredValue(paymentMethodValue)
            }
            ?.also { it.isSelected = true }

        // The == true comparison treats a missing match and an unsupported one alike; both give
        // null.
        return if (preferredPaymentMethod?.isPaymentMethodSupported(preferredShippingMethod) == true) {
            preferredPaymentMethod
        } else {
            null
        }
    }

    /**
     * Gift card and remaining amount always come from the cart as loaded, never from earlier
     * payment data.
     */
    private fun createCheckoutPayment(
        cart: Cart,
        paymentMethod: PaymentMethod?,
        giftCardSupported: Boolean
    ): CheckoutPaymentData = CheckoutPaymentData(
        paymentMethod,
        cart.toGiftCard(),
        cart.remainingPaymentAmount,
        giftCardSupported
    )

    // A pay-by-link method matches when one of its links has the preferred value; that link gets selected.
    private fun PaymentMethod.matchesPreferredValue(paymentMethodValue: String?): Boolean = when (this) {
        is PaymentMethod.Blik -> value == paymentMethodValue
        is PaymentMethod.Card -> value == paymentMethodValue
        is PaymentMethod.GooglePay -> value == paymentMethodValue
        is PaymentMethod.Twisto -> value == paymentMethodValue
        is PaymentMethod.PayPo -> value == paymentMethodValue
        is PaymentMethod.BlikPayLater -> value == paymentMethodValue
        is PaymentMethod.PayByLink -> payByLinks.find { it.value == paymentMethodValue }
            ?.also { it.isSelected = true } != null
        else -> true
    }
}
