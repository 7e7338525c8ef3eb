package pl.normerix.app.data.entities

/** The customer's stored shipping and payment choices, as the checkout starts from them. */
fun Customer.extractOrderPreferences() = OrderPreferences(
    preferredShippingMethodId, preferredPaymentMethodId, preferredPaymentMethodValue, preferredInPostId,
    preferredDHLPickupPointId, lastUsedStoreId, preferredPudoId, preferredZasilkovnaId, preferredOlzaId, preferredOrlenId,
)

fun OrderPreferences.toShippingPreferences() = ShippingPreferences(
    preferredShippingMethodId, preferredInPostId, preferredDHLPickupPointId, lastUsedStoreId,
    preferredDpdPudoId, preferredZasilkovnaId, preferredOlzaId, preferredOrlenId,
)

fun OrderPreferences.toPaymentPreferences() = PaymentPreferences(preferredPaymentMethodId, preferredPaymentMethodValue)

/** The chosen method, with its pickup point's id in the slot of the point's provider. */
fun SelectedShippingMethod.toShippingPreferences() = shippingPreferencesOf(id, pickupPoint)

/** The loaded primary method and its pickup point. */
fun CheckoutShippingPaymentData.toShippingPreferences() =
    preferredShippingMethods.primaryShippingMethod.let { shippingPreferencesOf(it?.id, it?.pickupPoint) }

/** The loaded payment method and its value (the selected link of a pay-by-link method); empty when nothing is loaded. */
fun CheckoutShippingPaymentData?.toPaymentPreferences(): PaymentPreferences {
    val method = this?.paymentData?.preferredPaymentMethod
    val value = when (method) {
        is PaymentMethod.Blik -> method.value
        is PaymentMethod.Card -> method.value
        is PaymentMethod.GooglePay -> method.value
        is PaymentMethod.Twisto -> method.value
        is PaymentMethod.PayPo -> method.value
        is PaymentMethod.BlikPayLater -> method.value
        is PaymentMethod.PayByLink -> method.selectedPayByLink()?.value
        else -> null
    }
    return PaymentPreferences(method?.id, value)
}

private fun shippingPreferencesOf(methodId: String?, point: ShippingPickupPoint?) = ShippingPreferences(
    preferredShippingMethodId = methodId,
    preferredInPostId = (point as? TorviZa)?.originalObject?.name,
    preferredDHLPickupPointId = (point as? DhlPrilaRex)?.sapId,
    lastUsedStoreId = (point as? Store)?.id,
    preferredDpdPudoId = (point as? DpdPudoItem)?.pudoId,
    preferredZasilkovnaId = (point as? CzSkPickUpPoint)?.originalPacketaObject?.externalId,
    preferredOlzaId = (point as? CzSkPickUpPoint)?.originalOlzaObject?.id,
    preferredOrlenId = (point as? pl.normerix.app.data.entities.wellarix.OrlenPickupPoint)?.fixedLocationId,
)
