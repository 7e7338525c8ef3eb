/*
 * Holds one product's prices decoded from JSON, with one nullable amount per market and price
 * kind. Each property is bound to a fixed wire key, so Kotlin names can change without changing
 * the format.
 */
package pl.normerix.app.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable but has no default, so a key missing from the payload fails decoding
 * unless the Json instance treats missing nullable fields as null. A key sent with null decodes to
 * null.
 */
@Serializable
data class ApiProductPrices(
    @SerialName("pln-list-prices")
    val plPrice: Double?,
    @SerialName("hebe-pln-sale-prices")
    val plSalePrice: Double?,
    @SerialName("hebe-pln-loyal-prices")
    val plLoyalPrice: Double?,
    @SerialName("hebe-pln-mobile-prices")
    val plMobilePrice: Double?,
    @SerialName("marketplace-pln-list-prices")
    val marketplacePrice: Double?,
    @SerialName("marketplace-pln-sale-prices")
    val marketplaceSalePrice: Double?,
    @SerialName("hebe-pln-retail-prices")
    val plRetailPrice: Double?,
    @SerialName("hebecz-kc-list-prices")
    val czPrice: Double?,
    @SerialName("hebecz-kc-sale-prices")
    val czSalePrice: Double?,
    @SerialName("hebecz-kc-loyal-prices")
    val czLoyalPrice: Double?,
    @SerialName("hebecz-kc-mobile-prices")
    val czMobilePrice: Double?,
    @SerialName("hebecz-kc-retail-prices")
    val czRetailPrice: Double?,
    @SerialName("hebesk-eur-list-prices")
    val skPrice: Double?,
    @SerialName("hebesk-eur-sale-prices")
    val skSalePrice: Double?,
    @SerialName("hebesk-eur-loyal-prices")
    val skLoyalPrice: Double?,
    @SerialName("hebesk-eur-mobile-prices")
    val skMobilePrice: Double?,
    @SerialName("hebesk-eur-retail-prices")
    val skRetailPrice: Double?,
)
