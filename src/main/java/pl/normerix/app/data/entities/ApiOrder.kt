/*
 * Decodes an order payload into an immutable Kotlin model. The file-level UseSerializers routes
 * every LocalDateTime and OrderCreatedBy property here, namely creationDate and createdBy, through
 * the listed serializers without per-property annotations. SerialName maps snake_case and
 * c_-prefixed keys to property names, while status, currency and shipments are keyed by their own
 * names. shipmentInformation bypasses the contextual defaults with its own property-level
 * serializer.
 */
@file:UseSerializers(LenientLocalDateTimeSerializer::class, OrderCreatedBySerializer::class)

package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import org.threeten.bp.LocalDateTime
import app.serializers.ApiShipmentInformationSerializer
import app.serializers.LenientLocalDateTimeSerializer
import app.serializers.OrderCreatedBySerializer

/**
 * No property has a default value, so under default Json settings every key must be present. A
 * missing key fails decoding, even for nullable properties, which accept only an explicit null.
 */
@Serializable
data class ApiOrder(

    @SerialName("order_no")
    val orderNumber: String,

    @SerialName("creation_date")
    val creationDate: LocalDateTime,
    val status: ApiOrderStatus?,

    @SerialName("c_fulfilmentStatus")
    val fulfilmentStatus: ApiOrderFulfilmentStatus?,

    @SerialName("c_Returned")
    val isReturned: Boolean?,

    @SerialName("product_total")
    val productsPrice: Double,
    @SerialName("shipping_total")
    val shippingPrice: Double,
    @SerialName("order_total")
    val totalPrice: Double,
    @SerialName("tax_total")
    val taxTotal: Double?,
    val currency: ApiCurrency,

    @SerialName("product_items")
    val productItems: List<ApiOrderItem>,
    @SerialName("payment_instruments")
    val paymentInstruments: List<ApiPaymentInstrument>,
    @SerialName("c_payUPaymentMethodName")
    val paymentMethodName: String?,
    @SerialName("c_payUPaymentMethodBrandImageUrl")
    val paymentMethodImage: String?,

    val shipments: List<ApiOrderShipment>,

    @SerialName("c_summaryDetails")
    val summaryDetails: ApiOrderSummaryDetails?,

    @SerialName("c_PickupPointID")
    val pickupPointId: String?,
    @SerialName("c_StoreID")
    val storeId: String?,
    @SerialName("c_InvoiceRequired")
    val invoiceRequired: Boolean?,
    @SerialName("c_NIP")
    val taxIdentificationNumber: String?,
    @SerialName("billing_address")
    val billingAddress: ApiBasketBillingAddress?,
    @SerialName("c_partialFulfilmentConsent")
    val partialFulfilmentConsent: Boolean?,

    @SerialName("c_shipmentsInformation")
    @Serializable(with = ApiShipmentInformationSerializer::class)
    val shipmentInformation: ApiShipmentInformation?,

    @SerialName("created_by")
    val createdBy: OrderCreatedBy?,
)
