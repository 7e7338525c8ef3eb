/*
 * Holds the basket payload decoded with kotlinx.serialization, mapping each JSON key named in
 * @SerialName onto a Kotlin property, with custom keys carrying the c_ prefix. Most values are
 * nullable so an absent or null key becomes null rather than a failure. One derived check turns
 * the fulfilment candidate flag plus a caller override into a plain Boolean.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * basketId and currency are non-null, so a null for either fails decoding; only totalPrice has a
 * default, so under default Json settings it alone may be missing from the payload.
 */
@Serializable
data class ApiBasket(
    @SerialName("basket_id")
    val basketId: String,
    @SerialName("product_items")
    val items: List<ApiBasketItem>?,
    @SerialName("order_total")
    val totalPrice: Double? = null,
    @SerialName("product_total")
    val productTotalPrice: Double?,
    @SerialName("shipping_total")
    val shippingTotalPrice: Double?,
    @SerialName("coupon_items")
    val couponItems: List<ApiCouponItem>?,
    @SerialName("order_price_adjustments")
    val priceAdjustments: List<ApiPriceAdjustment>?,
    @SerialName("c_isFulfilmentQualified")
    val isFulfilmentQualified: Boolean?,
    @SerialName("shipments")
    val shipments: List<ApiBasketShipment>?,
    @SerialName("payment_instruments")
    val paymentInstruments: List<ApiPaymentInstrument>?,
    @SerialName("c_RemainingPaymentAmount")
    val remainingPaymentAmount: Double?,
    @SerialName("billing_address")
    val billingAddress: ApiBasketBillingAddress?,
    @SerialName("c_NIP")
    val tin: String?,
    @SerialName("c_InvoiceRequired")
    val invoiceRequired: Boolean?,
    @SerialName("c_loyaltyData")
    val loyaltyData: ApiBasketLoyaltyData?,
    @SerialName("product_sub_total")
    val productSubTotalPrice: Double?,
    @SerialName("_flash")
    val flashes: List<ApiBasketFlash>?,
    val currency: ApiCurrency,
    @SerialName("c_PayUConfigurationUUID")
    val payUConfigurationObjectId: String?,
    @SerialName("c_ShipmentContainsPriceID")
    val shipmentId: String?,
    @SerialName("c_isFulfilmentQualifiedCandidate")
    val isFulfilmentQualifiedCandidate: Boolean?,
    @SerialName("c_fulfilmentProcessType")
    val fulfilmentProcessType: String?,
    @SerialName("customer_info")
    val customerInfo: ApiBasketCustomerInfo?,
    @SerialName("c_hasRemovedCoupons")
    val hasRemovedCoupons: Boolean?,
    @SerialName("c_partialFulfilmentConsent")
    val partialFulfilmentConsent: Boolean?,
) {
    // skip wins outright and yields false; otherwise a null candidate flag counts as true, so
    // skip=false with a null flag gives true, and with false gives false.
    fun isShippingMethodFulfilmentQualifiedCandidate(skip: Boolean): Boolean =
        if (skip) false else isFulfilmentQualifiedCandidate ?: true
}
