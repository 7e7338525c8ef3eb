package app.payment

import Lb.a_2
import api2.ApiService
import app.crypto.RsaEncryptor
import app.errors.CartErrorLogger
import kb.q_2
import pl.normerix.app.data.entities.ApiAddBlikOneClickPaymentInstrumentBody
import pl.normerix.app.data.entities.ApiAddBlikPaymentInstrumentBody
import pl.normerix.app.data.entities.ApiAddCardPaymentInstrumentBody
import pl.normerix.app.data.entities.ApiAddGooglePayPaymentInstrumentBody
import pl.normerix.app.data.entities.ApiAddOtherPaymentInstrumentBody
import pl.normerix.app.data.entities.ApiAddPayByLinkPaymentInstrumentBody
import pl.normerix.app.data.entities.ApiBasket
import pl.normerix.app.data.entities.ApiCartErrorSource
import pl.normerix.app.data.entities.PaymentInstrument
import pl.normerix.app.data.entities.SelectedPaymentMethod
import pl.normerix.app.data.entities.toPaymentInstruments

/**
 * Adds a payment instrument to a basket, one method per selected payment type. Each call builds
 * the request body from the selected method and records failures under ADD_PAYMENT_INSTRUMENT,
 * keyed by that method's external id.
 */
class PaymentInstrumentRepository(
    private val hebeApi: ApiService,
    private val rsaEncryptor: RsaEncryptor,
    private val cartErrorTracker: CartErrorLogger,
) {
    fun addBlikPaymentInstrument(
        basketId: String,
        blikPaymentMethod: SelectedPaymentMethod.Blik,
        amount: Double,
        publicKey: String,
        blik: String,
    ): q_2<List<PaymentInstrument>> {
        return hebeApi.addBlikInstrument(
            basketId = basketId,
            apiAddBlikPaymentInstrumentBody = ApiAddBlikPaymentInstrumentBody(
                providerType = blikPaymentMethod.id,
                paymentMethodExternalId = blikPaymentMethod.value,
                paymentMethodName = blikPaymentMethod.name,
                paymentMethodImage = blikPaymentMethod.image,
                blikCode = rsaEncryptor.encrypt(blik, publicKey)!!,
                amount = amount
            )
        )
            .mapToPaymentInstruments()
            .h { cartErrorTracker.recordError(ApiCartErrorSource.ADD_PAYMENT_INSTRUMENT, it, blikPaymentMethod.value) }
            .H(a_2.b())
    }

    fun addCardPaymentInstrument(
        basketId: String,
        cardPaymentMethod: SelectedPaymentMethod.Card,
        amount: Double,
        publicKey: String,
    ): q_2<List<PaymentInstrument>> {
        return hebeApi.addCardInstrument(
            basketId = basketId,
            apiAddCardPaymentInstrumentBody = ApiAddCardPaymentInstrumentBody(
                providerType = cardPaymentMethod.id,
                paymentMethodName = cardPaymentMethod.name,
                paymentMethodExternalId = cardPaymentMethod.value,
                cardToken = rsaEncryptor.encrypt(cardPaymentMethod.cardToken, publicKey)!!,
                maskedCardNumber = cardPaymentMethod.maskedCardNumber,
                paymentMethodImage = cardPaymentMethod.image,
                amount = amount
            )
        )
            .mapToPaymentInstruments()
            .h { cartErrorTracker.recordError(ApiCartErrorSource.ADD_PAYMENT_INSTRUMENT, it, cardPaymentMethod.value) }
            .H(a_2.b())
    }

    fun addGooglePayPaymentInstrument(
        basketId: String,
        googlePayPaymentMethod: SelectedPaymentMethod.GooglePay,
        amount: Double,
        token: String,
    ): q_2<List<PaymentInstrument>> {
        return hebeApi.addGooglePayInstrument(
            basketId = basketId,
            apiAddGooglePayPaymentInstrumentBody = ApiAddGooglePayPaymentInstrumentBody(
                providerType = googlePayPaymentMethod.id,
                paymentMethodExternalId = googlePayPaymentMethod.value,
                paymentMethodName = googlePayPaymentMethod.name,
                paymentMethodImage = googlePayPaymentMethod.image,
                token = token,
                amount = amount
            )
        )
            .mapToPaymentInstruments()
            .h { cartErrorTracker.recordError(ApiCartErrorSource.ADD_PAYMENT_INSTRUMENT, it, googlePayPaymentMethod.value) }
            .H(a_2.b())
    }

    /**
     * This is the only variant given a bare id instead of a SelectedPaymentMethod, so that id is
     * also the key passed to the error recorder.
     */
    fun addOtherPaymentInstrument(
        basketId: String,
        paymentMethodId: String,
        amount: Double
    ): q_2<List<PaymentInstrument>> {
        return hebeApi.addOtherPaymentInstrument(
            basketId = basketId,
            apiAddOtherPaymentInstrumentBody = ApiAddOtherPaymentInstrumentBody(
                paymentMethodId = paymentMethodId,
                amount = amount
            )
        )
            .mapToPaymentInstruments()
            .h { cartErrorTracker.recordError(ApiCartErrorSource.ADD_PAYMENT_INSTRUMENT, it, paymentMethodId) }
            .H(a_2.b())
    }

    fun addPayByLinkPaymentInstrument(
        basketId: String,
        payByLinkPaymentMethod: SelectedPaymentMethod.PayByLink,
        amount: Double,
    ): q_2<List<PaymentInstrument>> {
        return hebeApi.addPayByLinkInstrument(
            basketId = basketId,
            apiAddPayByLinkPaymentInstrumentBody = ApiAddPayByLinkPaymentInstrumentBody(
                providerType = payByLinkPaymentMethod.id,
                paymentMethodExternalId = payByLinkPaymentMethod.value,
                paymentMethodName = payByLinkPaymentMethod.name,
                paymentMethodImage = payByLinkPaymentMethod.image,
                amount = amount
            )
        )
            .mapToPaymentInstruments()
            .h { cartErrorTracker.recordError(ApiCartErrorSource.ADD_PAYMENT_INSTRUMENT, it, payByLinkPaymentMethod.value) }
            .H(a_2.b())
    }

    /**
     * PayPo has no endpoint of its own. It reuses the pay-by-link request and body, filled from
     * the PayPo method's fields.
     */
    fun addPayPoPaymentInstrument(
        basketId: String,
        payPoPaymentMethod: SelectedPaymentMethod.PayPo,
        amount: Double,
    ): q_2<List<PaymentInstrument>> {
        return hebeApi.addPayByLinkInstrument(
            basketId = basketId,
            apiAddPayByLinkPaymentInstrumentBody = ApiAddPayByLinkPaymentInstrumentBody(
                providerType = payPoPaymentMethod.id,
                paymentMethodExternalId = payPoPaymentMethod.value,
                paymentMethodName = payPoPaymentMethod.name,
                paymentMethodImage = payPoPaymentMethod.image,
                amount = amount
            )
        )
            .mapToPaymentInstruments()
            .h { cartErrorTracker.recordError(ApiCartErrorSource.ADD_PAYMENT_INSTRUMENT, it, payPoPaymentMethod.value) }
            .H(a_2.b())
    }

    /**
     * Twisto also goes through the pay-by-link endpoint and body. Only the method-derived fields
     * differ.
     */
    fun addTwistoPaymentInstrument(
        basketId: String,
        twistoPaymentMethod: SelectedPaymentMethod.Twisto,
        amount: Double,
    ): q_2<List<PaymentInstrument>> {
        return hebeApi.addPayByLinkInstrument(
            basketId = basketId,
            apiAddPayByLinkPaymentInstrumentBody = ApiAddPayByLinkPaymentInstrumentBody(
                providerType = twistoPaymentMethod.id,
                paymentMethodExternalId = twistoPaymentMethod.value,
                paymentMethodName = twistoPaymentMethod.name,
                paymentMethodImage = twistoPaymentMethod.image,
                amount = amount
            )
        )
            .mapToPaymentInstruments()
            .h { cartErrorTracker.recordError(ApiCartErrorSource.ADD_PAYMENT_INSTRUMENT, it, twistoPaymentMethod.value) }
            .H(a_2.b())
    }

    fun addBlikOneClickPaymentInstrument(
        basketId: String,
        blikOneClickPaymentMethod: SelectedPaymentMethod.BlikOneClick,
        amount: Double,
        publicKey: String,
    ): q_2<List<PaymentInstrument>> {
        return hebeApi.addBlikOneClickInstrument(
            basketId = basketId,
            apiAddBlikOneClickPaymentInstrumentBody = ApiAddBlikOneClickPaymentInstrumentBody(
                providerType = blikOneClickPaymentMethod.id,
                paymentMethodName = blikOneClickPaymentMethod.name,
                paymentMethodExternalId = blikOneClickPaymentMethod.value,
                paymentMethodFormId = rsaEncryptor.encrypt(blikOneClickPaymentMethod.formValue, publicKey)!!,
                paymentMethodImage = blikOneClickPaymentMethod.image,
                amount = amount
            )
        )
            .mapToPaymentInstruments()
            .h { cartErrorTracker.recordError(ApiCartErrorSource.ADD_PAYMENT_INSTRUMENT, it, blikOneClickPaymentMethod.value) }
            .H(a_2.b())
    }

    /**
     * BLIK Pay Later uses the pay-by-link endpoint, not the BLIK one. So no code or public key is
     * needed or sent.
     */
    fun addBlikPayLaterPaymentInstrument(
        basketId: String,
        blikPayLaterPaymentMethod: SelectedPaymentMethod.BlikPayLater,
        amount: Double,
    ): q_2<List<PaymentInstrument>> {
        return hebeApi.addPayByLinkInstrument(
            basketId = basketId,
            apiAddPayByLinkPaymentInstrumentBody = ApiAddPayByLinkPaymentInstrumentBody(
                providerType = blikPayLaterPaymentMethod.id,
                paymentMethodExternalId = blikPayLaterPaymentMethod.value,
                paymentMethodName = blikPayLaterPaymentMethod.name,
                paymentMethodImage = blikPayLaterPaymentMethod.image,
                amount = amount
            )
        )
            .mapToPaymentInstruments()
            .h { cartErrorTracker.recordError(ApiCartErrorSource.ADD_PAYMENT_INSTRUMENT, it, blikPayLaterPaymentMethod.value) }
            .H(a_2.b())
    }

    /**
     * The lambda converts the whole instrument list of the returned basket. Callers therefore get
     * every instrument now on the basket, not only the one just added.
     */
    private fun q_2<ApiBasket>.mapToPaymentInstruments() =
        v { it.paymentInstruments.toPaymentInstruments() }
}
