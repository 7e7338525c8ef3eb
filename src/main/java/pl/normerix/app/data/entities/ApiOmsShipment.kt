/*
 * Holds one shipment record decoded by kotlinx.serialization, bundling its items, delivery
 * details, status, validity, tracking link and references, with most fields nullable so null
 * values can decode.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * omsId reads the JSON key "id" and isValid reads "shipmentValidity"; status takes UNKNOWN when
 * its key is absent.
 */
@Serializable
data class ApiOmsShipment(
    val deliveryMethodId: Int?,
    val fulfilmentType: ApiShipmentInformationFulfilmentType?,
    @SerialName("id")
    val omsId: Int,
    val items: List<ApiOmsShipmentItem>?,
    val parentShipmentId: Int?,
    val shipmentTotal: Double?,
    val splitLevel: Int?,
    val status: ApiShipmentInformationStatus = ApiShipmentInformationStatus.UNKNOWN,
    @SerialName("shipmentValidity")
    val isValid: ApiOmsShipmentValidity?,
    val trackingLink: String?,
    val references: ApiShipmentReferences,
    val deliveryType: String?
)
