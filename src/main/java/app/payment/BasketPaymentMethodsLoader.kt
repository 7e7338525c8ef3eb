/*
 * Builds the list of payment methods offered for a basket by running the basket's raw API payment
 * methods through one Rx pipeline. Raw entries are first pruned: the PAY_U_PAY_LATER method,
 * disabled pay-by-link options, unknown types and, when required, cash on delivery. The rest are
 * mapped to PaymentMethod in the given currency. Selected pay-by-link options are then lifted out
 * into standalone methods using the PayU configuration, and the result is reordered by the site
 * preferences' payment order.
 */
package app.payment

import app.account.SitePreferencesRepository
import api2.ApiService
import app.errors.CartErrorLogger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import pl.normerix.app.data.entities.ApiCartErrorSource
import pl.normerix.app.data.entities.ApiPaymentMethod
import pl.normerix.app.data.entities.ApiPaymentMethodResult
import pl.normerix.app.data.entities.AppCurrency
import pl.normerix.app.data.entities.PayUConfiguration
import pl.normerix.app.data.entities.PaymentInstrumentType
import pl.normerix.app.data.entities.PaymentMethod
import pl.normerix.app.data.entities.PaymentMethodCustomType
import pl.normerix.app.data.entities.PaymentMethodsTypes
import pl.normerix.app.data.entities.ShippingMethod
import pl.normerix.app.data.entities.toPaymentInstrumentType
import pl.normerix.app.data.entities.toPaymentMethod
import pl.normerix.app.data.entities.toPaymentMethods

/**
 * Holds no state of its own beyond the API, the error logger and the site preferences source it is
 * given.
 */
class BasketPaymentMethodsLoader(
    private val hebeApi: ApiService,
    private val cartErrorTracker: CartErrorLogger,
    private val sitePreferencesStorage: SitePreferencesRepository,
) {
    /**
     * Stage order matters: the filters work on ApiPaymentMethod and must run before
     * toPaymentMethods, while the PayU expansion and the ordering work on the mapped PaymentMethod
     * subtypes. A null shippingMethod counts as cash on delivery disabled, so COD is kept only
     * when a shipping method is known and its codPaymentDisabled is false. Because doOnError sits
     * after every stage, failures from the basket request, the mapping and the preferences read
     * are all recorded under GET_PAYMENT_METHODS. The subscribeOn call moves the whole chain,
     * including the API call, onto the IO scheduler.
     */
    fun loadPaymentMethods(
        basketId: String,
        shippingMethod: ShippingMethod?,
        payUConfig: PayUConfiguration,
        googlePayEligible: Boolean,
        currency: AppCurrency,
    ): Single<List<PaymentMethod>> =
        hebeApi.getBasketPaymentMethods(basketId)
            .filterDisabledPayByLinks()
            .filterKnownTypes()
            .excludeCashOnDeliveryIf(shippingMethod?.codPaymentDisabled ?: true)
            .map { list -> list.toPaymentMethods(currency) }
            .applyPayUConfiguration(payUConfig, googlePayEligible)
            .applySitePreferencesOrder()
            .doOnError { cartErrorTracker.recordError(ApiCartErrorSource.GET_PAYMENT_METHODS, it) }
            .subscribeOn(Schedulers.io())

    /**
     * Unwraps the result and drops the PAY_U_PAY_LATER method outright. It then flattens the list
     * into an Observable so each remaining method can be trimmed on its own, and toList gathers
     * them back in their original order. An empty method list yields an empty list.
     */
    private fun Single<ApiPaymentMethodResult>.filterDisabledPayByLinks() = map { result -> result.paymentMethods }
        .map { methods -> methods.filter { it.id != PaymentInstrumentType.PAY_U_PAY_LATER.id } }
        .toObservable()
        .flatMapIterable { methods -> methods }
        .map { it.filterEnabledPayByLinks() }
        .toList()

    /**
     * Keeps only the pay-by-link entries that pass the status check; a null payByLinkMethods stays
     * null rather than becoming empty.
     */
    private fun ApiPaymentMethod.filterEnabledPayByLinks() = copy(
        payByLinkMethods = payByLinkMethods?.filter {
            // The match is exact and case-sensitive, so any other status string, including a
            // lowercase one, drops the entry.
            it.status == "ENABLED"
        },
    )

    /**
     * Drops every method whose id maps to PaymentInstrumentType.UNKNOWN, so ids with no known type
     * never reach toPaymentMethods.
     */
    private fun Single<List<ApiPaymentMethod>>.filterKnownTypes() = map { list ->
        list.filter { it.id.toPaymentInstrumentType() != PaymentInstrumentType.UNKNOWN }
    }

    private fun Single<List<ApiPaymentMethod>>.excludeCashOnDeliveryIf(excluded: Boolean) = map { list ->
        list.filterCashOnDelivery(excluded)
    }

    /**
     * When COD is allowed, returns the same list instance; otherwise returns a filtered copy
     * without the CASH_ON_DELIVERY id.
     */
    private fun List<ApiPaymentMethod>.filterCashOnDelivery(cashOnDeliveryDisabled: Boolean): List<ApiPaymentMethod> {
        return if (cashOnDeliveryDisabled) {
            filter { it.id != PaymentInstrumentType.CASH_ON_DELIVERY.id }
        } else {
            this
        }
    }

    private fun Single<List<PaymentMethod>>.applyPayUConfiguration(
        payUConfiguration: PayUConfiguration,
        googlePayEligible: Boolean,
    ): Single<List<PaymentMethod>> = map { list ->
        list.toPayUMethods(payUConfiguration, googlePayEligible)
    }

    /**
     * Collects into a fresh list and leaves the input unmodified. Non-PayByLink methods keep their
     * position, while each PayByLink may turn into several entries at its place.
     */
    private fun List<PaymentMethod>.toPayUMethods(
        payUConfiguration: PayUConfiguration,
        googlePayEligible: Boolean,
    ): MutableList<PaymentMethod> {
        val mutableList = mutableListOf<PaymentMethod>()
        expandPayByLinks(
            mutableList,
            payUConfiguration,
            googlePayEligible,
        )
        return mutableList
    }

    private fun List<PaymentMethod>.expandPayByLinks(
        mutableList: MutableList<PaymentMethod>,
        payUConfiguration: PayUConfiguration,
        googlePayEligible: Boolean,
    ) {
        // For each PayByLink, the recognised options are added as standalone methods right before
        // the trimmed PayByLink. They always come in the order Blik, BlikOneClick, GooglePay,
        // Card, Twisto, PayPo, BlikPayLater, whatever their order in the source list. For example,
        // options [card, blik, other] with a posId set give Blik, Card, then a PayByLink holding
        // only other.
        forEach { method ->
            if (method is PaymentMethod.PayByLink) {
                // Matching on value is case-insensitive, and find takes only the first option of
                // each kind, so a repeated option stays in the remaining pay-by-link list.
                val blik = method.payByLinks.find { it.value.equals(PaymentMethodsTypes.BLIK.id, true) }
                val blikOneClick = method.payByLinks.find {
                    it.value.equals(PaymentMethodsTypes.BLIK_ONE_CLICK.id, true)
                }
                val googlePay = method.payByLinks.find {
                    it.value.equals(PaymentMethodsTypes.GOOGLE_PAY.id, true)
                }
                val card = method.payByLinks.find {
                    it.value.equals(PaymentMethodsTypes.CARD.id, true)
                }
                val applePay = method.payByLinks.find {
                    it.value.equals(PaymentMethodsTypes.APPLE_PAY.id, true)
                }
                val twisto = method.payByLinks.find {
                    it.value.equals(PaymentMethodsTypes.TWISTO.id, true)
                }
                val payPo = method.payByLinks.find {
                    it.value.equals(PaymentMethodsTypes.PAYPO.id, true)
                }
                val blikPayLater = method.payByLinks.find {
                    it.value.equals(PaymentMethodsTypes.BLIK_PAY_LATER.id, true)
                }
                // This working copy of the options loses each recognised option, so no option is
                // shown twice, once standalone and once inside the PayByLink.
                val payByLinks = method.payByLinks.toMutableList()
                if (blik != null) {
                    payByLinks.remove(blik)
                    mutableList.add(
                        blik.toPaymentMethod(
                            method,
                            PaymentMethodCustomType.Blik(
                                value = blik.value,
                            ),
                        ),
                    )
                }
                if (blikOneClick != null) {
                    payByLinks.remove(blikOneClick)
                    // Without a formValue, BLIK one-click is dropped entirely: it is already
                    // removed from the pay-by-link list and no standalone method is added.
                    val blikOneClickValue = blikOneClick.formValue
                    if (blikOneClickValue != null) {
                        mutableList.add(
                            blikOneClick.toPaymentMethod(
                                method,
                                PaymentMethodCustomType.BlikOneClick(
                                    value = blikOneClick.value,
                                    formValue = blikOneClickValue,
                                ),
                            ),
                        )
                    }
                }
                if (googlePay != null) {
                    payByLinks.remove(googlePay)
                    val posId = payUConfiguration.posId
                    val merchantName = payUConfiguration.merchantName
                    // Google Pay needs posId, merchantName and device eligibility. If any of them
                    // is missing, the option disappears completely, since it was already removed
                    // from the pay-by-link list above.
                    if (posId != null && merchantName != null && googlePayEligible) {
                        mutableList.add(
                            googlePay.toPaymentMethod(
                                method,
                                PaymentMethodCustomType.GooglePay(
                                    value = googlePay.value,
                                    posId = posId,
                                    merchantName = merchantName,
                                ),
                            ),
                        )
                    }
                }
                if (card != null) {
                    payByLinks.remove(card)
                    val posId = payUConfiguration.posId
                    // Card needs only posId; with a null posId the card option is dropped
                    // entirely.
                    if (posId != null) {
                        mutableList.add(
                            card.toPaymentMethod(
                                method,
                                PaymentMethodCustomType.Card(
                                    value = card.value,
                                    posId = posId,
                                ),
                            ),
                        )
                    }
                }
                if (twisto != null) {
                    payByLinks.remove(twisto)
                    mutableList.add(
                        twisto.toPaymentMethod(
                            method,
                            PaymentMethodCustomType.Twisto(
                                value = twisto.value,
                            ),
                        ),
                    )
                }
                if (payPo != null) {
                    payByLinks.remove(payPo)
                    mutableList.add(
                        payPo.toPaymentMethod(
                            method,
                            PaymentMethodCustomType.PayPo(
                                value = payPo.value,
                            ),
                        ),
                    )
                }
                if (blikPayLater != null) {
                    payByLinks.remove(blikPayLater)
                    mutableList.add(
                        blikPayLater.toPaymentMethod(
                            method,
                            PaymentMethodCustomType.BlikPayLater(
                                value = blikPayLater.value,
                            ),
                        ),
                    )
                }
                // Apple Pay is only removed and never turned into a method of its own, so this
                // loader never offers it.
                if (applePay != null) {
                    payByLinks.remove(applePay)
                }
                // The PayByLink itself is always kept, even when every option was extracted and
                // its list is now empty.
                mutableList.add(method.copy(payByLinks = payByLinks))
            } else {
                mutableList.add(method)
            }
        }
    }

    /**
     * Waits for the site preferences first and only then subscribes to the upstream payment-method
     * chain inside flatMap, so a failure in the preferences source fails the whole result. An
     * empty order leaves the list exactly as the PayU step produced it.
     */
    private fun Single<List<PaymentMethod>>.applySitePreferencesOrder() =
        sitePreferencesStorage.preferences.flatMap { sitePreferences ->
            map { list ->
                if (sitePreferences.paymentMethodsOrder.isNotEmpty()) {
                    orderPaymentMethods(list, sitePreferences.paymentMethodsOrder)
                } else {
                    list
                }
            }
        }

    /**
     * Walks the order list in turn and, for each type, moves the first method of the matching
     * subtype from the working copy into the result. A type listed twice can therefore only pick
     * up a second instance of that subtype, and types not handled by the when are skipped. For
     * example, methods [Card, PayByLink, Blik] with order [BLIK, CARD] give [Blik, Card,
     * PayByLink].
     */
    private fun orderPaymentMethods(
        paymentMethods: List<PaymentMethod>,
        paymentMethodOrder: List<PaymentMethodsTypes>,
    ): List<PaymentMethod> {
        val result = mutableListOf<PaymentMethod>()
        val copyList = paymentMethods.toMutableList()
        paymentMethodOrder.forEach { item ->
            when (item) {
                PaymentMethodsTypes.BLIK -> {
                    copyList.find { it is PaymentMethod.Blik }?.let {
                        result.add(it)
                        copyList.remove(it)
                    }
                }
                PaymentMethodsTypes.BLIK_ONE_CLICK -> {
                    copyList.find { it is PaymentMethod.BlikOneClick }?.let {
                        result.add(it)
                        copyList.remove(it)
                    }
                }
                PaymentMethodsTypes.GOOGLE_PAY -> {
                    copyList.find { it is PaymentMethod.GooglePay }?.let {
                        result.add(it)
                        copyList.remove(it)
                    }
                }
                PaymentMethodsTypes.CARD -> {
                    copyList.find { it is PaymentMethod.Card }?.let {
                        result.add(it)
                        copyList.remove(it)
                    }
                }
                PaymentMethodsTypes.TWISTO -> {
                    copyList.find { it is PaymentMethod.Twisto }?.let {
                        result.add(it)
                        copyList.remove(it)
                    }
                }
                PaymentMethodsTypes.PAYPO -> {
                    copyList.find { it is PaymentMethod.PayPo }?.let {
                        result.add(it)
                        copyList.remove(it)
                    }
                }
                PaymentMethodsTypes.BLIK_PAY_LATER -> {
                    copyList.find { it is PaymentMethod.BlikPayLater }?.let {
                        result.add(it)
                        copyList.remove(it)
                    }
                }
                PaymentMethodsTypes.COD -> {
                    copyList.find { it is PaymentMethod.CashOnDelivery }?.let {
                        result.add(it)
                        copyList.remove(it)
                    }
                }
                PaymentMethodsTypes.GIFT_CARD -> {
                    copyList.find { it is PaymentMethod.GiftCard }?.let {
                        result.add(it)
                        copyList.remove(it)
                    }
                }
                PaymentMethodsTypes.PAYU_PAY_LATER -> {
                    copyList.find { it is PaymentMethod.PayPo }?.let {
                        result.add(it)
                        copyList.remove(it)
                    }
                }
                PaymentMethodsTypes.PAY_BY_LINK -> {
                    copyList.find { it is PaymentMethod.PayByLink }?.let {
                        result.add(it)
                        copyList.remove(it)
                    }
                }
                else -> {}
            }
        }
        // Methods not named in the order follow the ordered ones and keep their relative order
        // from the input.
        return result.plus(copyList)
    }
}
