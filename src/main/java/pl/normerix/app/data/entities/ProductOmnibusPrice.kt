/*
 * Models a product's price details as a closed set of variants, so a `when` over them can be
 * exhaustive without an else branch. Every price and percentage field is nullable, and NoOmnibus
 * carries nothing.
 */
package pl.normerix.app.data.entities

sealed class ProductOmnibusPrice {
    data class Promotion(
        val omnibusPrice: Double?,
        val omnibusPercentage: Int?,
        val regularPrice: Double?,
        val regularPricePercentage: Int?
    ) : ProductOmnibusPrice()

    data class RetailPrice(
        val omnibusPrice: Double?,
        val omnibusPercentage: Int?
    ) : ProductOmnibusPrice()

    data class PriceWithCoupon(
        val omnibusPrice: Double?
    ) : ProductOmnibusPrice()

    data class LoyaltyPromotion(
        val omnibusPrice: Double?,
        val loyaltyPrice: Double?
    ) : ProductOmnibusPrice()

    data class OldPromotion(
        val omnibusPrice: Double?,
        val regularPrice: Double?
    ) : ProductOmnibusPrice()

    data class OldLoyaltyPromotion(
        val omnibusPrice: Double?,
        val loyaltyPrice: Double?
    ) : ProductOmnibusPrice()

    /**
     * A data object gives one shared instance, compared by type, with a readable toString.
     */
    data object NoOmnibus : ProductOmnibusPrice()
}
