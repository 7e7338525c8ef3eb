/*
 * Holds one product's tracking details as an immutable value, with equality, copy and component
 * functions generated by the data class.
 */
package pl.normerix.app.data.entities.tracking

import pl.normerix.app.data.entities.SupplierInfo

/**
 * Only id, price, quantity, index and isFullDescription must be non-null; every other field may be
 * null, so readers must handle absent values.
 */
data class ProductTrackingData(
    val id: String,
    val name: String?,
    val shortDescription: String?,
    val price: Double,
    val regularPrice: Double?,
    val currency: String?,
    val isAvailable: Boolean?,
    val quantity: Int,
    val brand: String?,
    val variant: String?,
    val promotionId: String?,
    val promotionName: String?,
    val image: String?,
    val isColorVariant: Boolean?,
    val primaryCategoryId: String?,
    val promoPrice: Double?,
    val supplierInfo: SupplierInfo?,
    val offerSource: String?,
    val rating: Float?,
    val reviewsCount: Int?,
    val index: Int,
    val otherTags: String?,
    val isFullDescription: Boolean,
)
