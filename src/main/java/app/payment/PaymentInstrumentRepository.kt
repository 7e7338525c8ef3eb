/*
 * Adds a payment instrument of one chosen kind to a basket on the server and returns the
 * instrument list from the basket the server sends back. Each public method builds a request body
 * from a SelectedPaymentMethod subtype, or from a bare id, and calls one ApiService endpoint.
 * Where a secret is involved, it is first encrypted with the RSA public key the caller passes in.
 * Every call then goes through the same chain: the ApiBasket is reduced to its instruments, a
 * failure is recorded under ADD_PAYMENT_INSTRUMENT, and subscription moves to the io scheduler.
 */
package app.payment

import io.reactivex.rxjava3.schedulers.Schedulers
import api2.ApiService
import app.crypto.RsaEncryptor
import app.errors.CartErrorLogger
import io.reactivex.rxjava3.core.Single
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
 * The three collaborators are the only state, and none is reassigned, so each call depends only on
 * its own arguments.
 */
class PaymentInstrumentRepository(
    private val hebeApi: ApiService,
    private val rsaEncryptor: RsaEncryptor,
    private val cartErrorTracker: CartErrorLogger,
) {
    /**
     * The BLIK code is RSA-encrypted with publicKey into authorizationCode, so the plain code is
     * never put in the body. Encryption and its !! run when this method is called, not on
     * subscription. If encrypt returns null, a NullPointerException reaches the caller directly,
     * skipping doOnError and the io scheduler.
     */
    fun addBlikPaymentInstrument(
        basketId: String,
        blikPaymentMethod: SelectedPaymentMethod.Blik,
        amount: Double,
        publicKey: String,
        blik: String,
    ): Single<List<PaymentInstrument>> {
        // doOnError comes after the mapping, so conversion failures are recorded too. It only
        // observes: the error still reaches the subscriber. subscribeOn comes last, so the request
        // starts on the io scheduler, and callers need their own observeOn to receive results on
        // another thread.
        return hebeApi.addBlikInstrument(
            basketId = basketId,
            apiAddBlikPaymentInstrumentBody = ApiAddBlikPaymentInstrumentBody(
                paymentMethodId = blikPaymentMethod.id,
                paymentMethodValue = blikPaymentMethod.value,
                paymentMethodName = blikPaymentMethod.name,
                image = blikPaymentMethod.image,
                authorizationCode = rsaEncryptor.encrypt(blik, publicKey)!!,
                amount = amount
            )
        )
            .mapToPaymentInstruments()
            .doOnError { cartErrorTracker.recordError(ApiCartErrorSource.ADD_PAYMENT_INSTRUMENT, it, blikPaymentMethod.value) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Only the card token is encrypted; maskedCardNumber is sent in plain form next to it. A null
     * from encrypt throws at call time, as in the BLIK method.
     */
    fun addCardPaymentInstrument(
        basketId: String,
        cardPaymentMethod: SelectedPaymentMethod.Card,
        amount: Double,
        publicKey: String,
    ): Single<List<PaymentInstrument>> {
        // The failure log carries the method's value, so recorded card errors can be told apart
        // from other kinds sharing ADD_PAYMENT_INSTRUMENT.
        return hebeApi.addCardInstrument(
            basketId = basketId,
            apiAddCardPaymentInstrumentBody = ApiAddCardPaymentInstrumentBody(
                paymentMethodId = cardPaymentMethod.id,
                paymentMethodName = cardPaymentMethod.name,
                paymentMethodValue = cardPaymentMethod.value,
                cardToken = rsaEncryptor.encrypt(cardPaymentMethod.cardToken, publicKey)!!,
                maskedCardNumber = cardPaymentMethod.maskedCardNumber,
                image = cardPaymentMethod.image,
                amount = amount
            )
        )
            .mapToPaymentInstruments()
            .doOnError { cartErrorTracker.recordError(ApiCartErrorSource.ADD_PAYMENT_INSTRUMENT, it, cardPaymentMethod.value) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The Google Pay token goes into authorizationCode unchanged. No encryption step runs here,
     * which is why this method takes no public key.
     */
    fun addGooglePayPaymentInstrument(
        basketId: String,
        googlePayPaymentMethod: SelectedPaymentMethod.GooglePay,
        amount: Double,
        token: String,
    ): Single<List<PaymentInstrument>> {
        // The body has the same shape as the BLIK body, only with the token in place of an
        // encrypted code.
        return hebeApi.addGooglePayInstrument(
            basketId = basketId,
            apiAddGooglePayPaymentInstrumentBody = ApiAddGooglePayPaymentInstrumentBody(
                paymentMethodId = googlePayPaymentMethod.id,
                paymentMethodValue = googlePayPaymentMethod.value,
                paymentMethodName = googlePayPaymentMethod.name,
                image = googlePayPaymentMethod.image,
                authorizationCode = token,
                amount = amount
            )
        )
            .mapToPaymentInstruments()
            .doOnError { cartErrorTracker.recordError(ApiCartErrorSource.ADD_PAYMENT_INSTRUMENT, it, googlePayPaymentMethod.value) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Used when only a method id is at hand: the body holds just the id and amount. With no value
     * available, the id is what gets logged on failure.
     */
    fun addOtherPaymentInstrument(
        basketId: String,
        paymentMethodId: String,
        amount: Double
    ): Single<List<PaymentInstrument>> {
        // The result still passes through the shared mapping, error recording and io scheduling
        // like every typed method.
        return hebeApi.addOtherPaymentInstrument(
            basketId = basketId,
            apiAddOtherPaymentInstrumentBody = ApiAddOtherPaymentInstrumentBody(
                paymentMethodId = paymentMethodId,
                amount = amount
            )
        )
            .mapToPaymentInstruments()
            .doOnError { cartErrorTracker.recordError(ApiCartErrorSource.ADD_PAYMENT_INSTRUMENT, it, paymentMethodId) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Pay-by-link sends the method's id, value, name, image and amount, with nothing secret to
     * encrypt.
     */
    fun addPayByLinkPaymentInstrument(
        basketId: String,
        payByLinkPaymentMethod: SelectedPaymentMethod.PayByLink,
        amount: Double,
    ): Single<List<PaymentInstrument>> {
        // This endpoint and body are reused by the PayPo, Twisto and BLIK pay-later methods below.
        return hebeApi.addPayByLinkInstrument(
            basketId = basketId,
            apiAddPayByLinkPaymentInstrumentBody = ApiAddPayByLinkPaymentInstrumentBody(
                paymentMethodId = payByLinkPaymentMethod.id,
                paymentMethodValue = payByLinkPaymentMethod.value,
                paymentMethodName = payByLinkPaymentMethod.name,
                image = payByLinkPaymentMethod.image,
                amount = amount
            )
        )
            .mapToPaymentInstruments()
            .doOnError { cartErrorTracker.recordError(ApiCartErrorSource.ADD_PAYMENT_INSTRUMENT, it, payByLinkPaymentMethod.value) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * PayPo has no endpoint of its own here. It goes through addPayByLinkInstrument with a
     * pay-by-link body filled from the PayPo method's fields.
     */
    fun addPayPoPaymentInstrument(
        basketId: String,
        payPoPaymentMethod: SelectedPaymentMethod.PayPo,
        amount: Double,
    ): Single<List<PaymentInstrument>> {
        return hebeApi.addPayByLinkInstrument(
            basketId = basketId,
            apiAddPayByLinkPaymentInstrumentBody = ApiAddPayByLinkPaymentInstrumentBody(
                paymentMethodId = payPoPaymentMethod.id,
                paymentMethodValue = payPoPaymentMethod.value,
                paymentMethodName = payPoPaymentMethod.name,
                image = payPoPaymentMethod.image,
                amount = amount
            )
        )
            .mapToPaymentInstruments()
            .doOnError { cartErrorTracker.recordError(ApiCartErrorSource.ADD_PAYMENT_INSTRUMENT, it, payPoPaymentMethod.value) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Twisto uses the same pay-by-link route. Only the id, value, name and image taken from the
     * Twisto method differ.
     */
    fun addTwistoPaymentInstrument(
        basketId: String,
        twistoPaymentMethod: SelectedPaymentMethod.Twisto,
        amount: Double,
    ): Single<List<PaymentInstrument>> {
        return hebeApi.addPayByLinkInstrument(
            basketId = basketId,
            apiAddPayByLinkPaymentInstrumentBody = ApiAddPayByLinkPaymentInstrumentBody(
                paymentMethodId = twistoPaymentMethod.id,
                paymentMethodValue = twistoPaymentMethod.value,
                paymentMethodName = twistoPaymentMethod.name,
                image = twistoPaymentMethod.image,
                amount = amount
            )
        )
            .mapToPaymentInstruments()
            .doOnError { cartErrorTracker.recordError(ApiCartErrorSource.ADD_PAYMENT_INSTRUMENT, it, twistoPaymentMethod.value) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * For BLIK one-click, formValue is encrypted and sent in the body's cardToken field. A null
     * from encrypt throws at call time, outside the returned Single.
     */
    fun addBlikOneClickPaymentInstrument(
        basketId: String,
        blikOneClickPaymentMethod: SelectedPaymentMethod.BlikOneClick,
        amount: Double,
        publicKey: String,
    ): Single<List<PaymentInstrument>> {
        return hebeApi.addBlikOneClickInstrument(
            basketId = basketId,
            apiAddBlikOneClickPaymentInstrumentBody = ApiAddBlikOneClickPaymentInstrumentBody(
                paymentMethodId = blikOneClickPaymentMethod.id,
                paymentMethodName = blikOneClickPaymentMethod.name,
                paymentMethodValue = blikOneClickPaymentMethod.value,
                cardToken = rsaEncryptor.encrypt(blikOneClickPaymentMethod.formValue, publicKey)!!,
                image = blikOneClickPaymentMethod.image,
                amount = amount
            )
        )
            .mapToPaymentInstruments()
            .doOnError { cartErrorTracker.recordError(ApiCartErrorSource.ADD_PAYMENT_INSTRUMENT, it, blikOneClickPaymentMethod.value) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * BLIK pay-later also goes through the pay-by-link endpoint with no encrypted field. Its value
     * is what gets logged on failure.
     */
    fun addBlikPayLaterPaymentInstrument(
        basketId: String,
        blikPayLaterPaymentMethod: SelectedPaymentMethod.BlikPayLater,
        amount: Double,
    ): Single<List<PaymentInstrument>> {
        return hebeApi.addPayByLinkInstrument(
            basketId = basketId,
            apiAddPayByLinkPaymentInstrumentBody = ApiAddPayByLinkPaymentInstrumentBody(
                paymentMethodId = blikPayLaterPaymentMethod.id,
                paymentMethodValue = blikPayLaterPaymentMethod.value,
                paymentMethodName = blikPayLaterPaymentMethod.name,
                image = blikPayLaterPaymentMethod.image,
                amount = amount
            )
        )
            .mapToPaymentInstruments()
            .doOnError { cartErrorTracker.recordError(ApiCartErrorSource.ADD_PAYMENT_INSTRUMENT, it, blikPayLaterPaymentMethod.value) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Each add endpoint answers with an ApiBasket. This keeps only its paymentInstruments,
     * converted by toPaymentInstruments, so callers get the list held in that response rather than
     * a single new instrument.
     */
    private fun Single<ApiBasket>.mapToPaymentInstruments() =
        map { it.paymentInstruments.toPaymentInstruments() }
}
