package pl.normerix.app.data.entities

/** The instrument type whose id this is (case-insensitive); UNKNOWN for any other id. */
fun String.toPaymentInstrumentType(): PaymentInstrumentType =
    PaymentInstrumentType.entries.firstOrNull { it != PaymentInstrumentType.UNKNOWN && it.id.equals(this, ignoreCase = true) }
        ?: PaymentInstrumentType.UNKNOWN

/**
 * The basket's payment methods as the checkout shows them: the gift card with its checked balance,
 * cash on delivery, PayU as a pay-by-link group when it lists pay-by-link entries, anything else
 * as Other. Prices are in the given currency.
 */
fun List<ApiPaymentMethod>.toPaymentMethods(currency: AppCurrency): List<PaymentMethod> = map { api ->
    when (api.id.toPaymentInstrumentType()) {
        PaymentInstrumentType.GIFT_CARD -> PaymentMethod.GiftCard(
            api.id, api.name, api.image, api.additionalPaymentCharge, currency,
            api.checkBalanceResult?.let { GiftCardBalance(it.balance, it.dateFrom, it.dateTo, currency) },
        )
        PaymentInstrumentType.CASH_ON_DELIVERY ->
            PaymentMethod.CashOnDelivery(api.id, api.name, api.image, api.additionalPaymentCharge, currency)
        else -> api.payByLinkMethods?.takeIf { it.isNotEmpty() }?.let { links ->
            PaymentMethod.PayByLink(
                api.id, api.name, api.image, api.additionalPaymentCharge, currency,
                links.map {
                    PayByLinkMethod(it.value, it.brandImageUrl, it.name, it.status, it.minAmount, it.maxAmount, it.displayName, it.formValue)
                },
            )
        } ?: PaymentMethod.Other(api.id, api.name, api.image, api.additionalPaymentCharge, currency)
    }
}

/**
 * One entry of a pay-by-link group shown as a method of its own: it keeps the group's id, charge
 * and currency, and takes its name and image from the entry when it has them.
 */
fun PayByLinkMethod.toPaymentMethod(group: PaymentMethod, type: PaymentMethodCustomType): PaymentMethod {
    val name = displayName ?: this.name ?: group.name
    val image = brandImageUrl ?: group.image
    val charge = group.additionalPaymentCharge
    return when (type) {
        is PaymentMethodCustomType.Blik -> PaymentMethod.Blik(group.id, name, image, charge, group.currency, type.value)
        is PaymentMethodCustomType.BlikOneClick ->
            PaymentMethod.BlikOneClick(group.id, name, image, charge, group.currency, type.value, type.formValue)
        is PaymentMethodCustomType.BlikPayLater -> PaymentMethod.BlikPayLater(group.id, name, image, charge, group.currency, type.value)
        is PaymentMethodCustomType.Card -> PaymentMethod.Card(group.id, name, image, charge, group.currency, type.value, type.posId)
        is PaymentMethodCustomType.GooglePay ->
            PaymentMethod.GooglePay(group.id, name, image, charge, group.currency, type.value, type.posId, type.merchantName)
        is PaymentMethodCustomType.PayPo -> PaymentMethod.PayPo(group.id, name, image, charge, group.currency, type.value)
        is PaymentMethodCustomType.Twisto -> PaymentMethod.Twisto(group.id, name, image, charge, group.currency, type.value)
    }
}

/** True when the basket can be paid (partly) with a gift card. */
fun List<PaymentMethod>.isGiftCardPaymentSupported(): Boolean = any { it is PaymentMethod.GiftCard }

/**
 * The methods the payment screen lists as choices: all but the gift card, which has its own cell
 * (added, shown and removed there).
 */
fun List<PaymentMethod>.presentableOnList(): List<PaymentMethod> = filterNot { it is PaymentMethod.GiftCard }
