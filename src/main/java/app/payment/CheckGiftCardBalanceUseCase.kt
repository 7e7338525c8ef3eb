package app.payment

import Lb.a_2
import api2.ApiService
import app.crypto.RsaEncryptor
import kb.q_2
import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.data.entities.GiftCardBalance
import pl.normerix.app.data.entities.PaymentMethod
import pl.normerix.app.data.entities.toPaymentMethods

class CheckGiftCardBalanceUseCase(
    private val hebeApi: ApiService,
    private val rsaEncryptor: RsaEncryptor
) {
    /**
     * Throws NullPointerException when the response holds no gift-card method or its balance is
     * null. Only the first gift card found is used.
     */
    fun checkBalance(
        basketId: String,
        cardNumber: String,
        cardPin: String,
        publicKey: String,
        currency: AppCurrency
    ): q_2<GiftCardBalance> {
        // Number and PIN are encrypted together as one "number:pin" string with the given public
        // key.
        return hebeApi.getBasketPaymentMethods(
            basketId,
            includePayUInstalments = false,
            includeGiftCard = true,
            giftCardBody = rsaEncryptor.encrypt("$cardNumber:$cardPin", publicKey)
        )
            .H(a_2.b())
            .v { result -> result.paymentMethods.toPaymentMethods(currency) }
            .v { paymentMethods ->
                paymentMethods.filterIsInstance<PaymentMethod.GiftCard>()
                    .firstOrNull()
                    ?.giftCardBalance!!
            }
    }
}
