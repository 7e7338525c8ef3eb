package analytics

import pl.normerix.app.data.entities.ProductDetails

/**
 * Price used for tracking: on sale promotion the lower of the special and the omnibus price
 * (null values ignored, 0.0 if both are missing), otherwise the regular price or 0.0.
 */
internal fun ProductDetails.effectivePrice(): Double =
    if (isOnSalePromotion) {
        minPrice(specialPrice, omnibusPrice?.price)
    } else {
        price ?: 0.0
    }

/**
 * Null-tolerant minimum: (12.5, null) gives 12.5, (12.5, 9.99) gives 9.99, (null, null) gives 0.0.
 */
private fun minPrice(first: Double?, second: Double?): Double =
    when {
        first == null && second != null -> second
        first != null && second == null -> first
        first != null && second != null -> if (first < second) first else second
        else -> 0.0
    }
