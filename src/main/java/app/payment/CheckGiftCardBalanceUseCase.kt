/*
 * Looks up a gift card's balance by requesting the basket's payment methods with the gift card
 * included, converting them for the given currency and taking the balance of the first gift card
 * method.
 */
package app.payment

import api2.ApiService
import app.crypto.RsaEncryptor
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.data.entities.GiftCardBalance
import pl.normerix.app.data.entities.PaymentMethod
import pl.normerix.app.data.entities.toPaymentMethods

class CheckGiftCardBalanceUseCase(
    private val hebeApi: ApiService,
    private val rsaEncryptor: RsaEncryptor
) {
    fun checkBalance(
        basketId: String,
        cardNumber: String,
        cardPin: String,
        publicKey: String,
        currency: AppCurrency
    ): Single<GiftCardBalance> {
        // The card goes out as "number:pin" encrypted with the public key; encryption runs when
        // checkBalance is called, not on subscription, and the Single fails if no gift card method
        // or balance comes back.
        return hebeApi.getBasketPaymentMethods(
            basketId,
            includePayUInstalments = false,
            includeGiftCard = true,
            giftCardBody = rsaEncryptor.encrypt("$cardNumber:$cardPin", publicKey)
        )
            .subscribeOn(Schedulers.io())
            .map { result -> result.paymentMethods.toPaymentMethods(currency) }
            .map { paymentMethods ->
                paymentMethods.filterIsInstance<PaymentMethod.GiftCard>()
                    .firstOrNull()
                    ?.giftCardBalance!!
            }
    }
}
