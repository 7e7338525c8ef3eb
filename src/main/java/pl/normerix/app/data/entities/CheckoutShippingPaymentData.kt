/*
 * Groups the shipping address, invoice data, preferred shipping methods and optional payment data;
 * the last four fields are nullable.
 */
package pl.normerix.app.data.entities

data class CheckoutShippingPaymentData(
    val initialCartShippingAddress: CartShippingAddress,
    val invoiceData: InvoiceData,
    val preferredShippingMethods: CheckoutPreferredShippingMethods,
    val paymentData: CheckoutPaymentData?,
    val isShippingMethodFulfilmentQualifiedCandidate: Boolean?,
    val partialFulfilmentConsent: Boolean?,
    val shipmentBanner: ShipmentBanner?,
)
