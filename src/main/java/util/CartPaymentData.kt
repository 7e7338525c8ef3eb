package util

/** What a saved shipping selection reports back: the basket's fulfilment flags and the chosen method's name. */
data class CartPaymentData(
    val isShippingMethodFulfilmentQualifiedCandidate: Boolean,
    val partialFulfilmentConsent: Boolean,
    val shippingMethodName: String?,
)
