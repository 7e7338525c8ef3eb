/*
 * Turns cart, cart item, product details, order and customer entities into tracking data and
 * Android Bundle parameters. Both product mappers build the same ProductTrackingData shape, so
 * catalog products and cart lines are reported with the same fields. Cart items get per-unit
 * prices by dividing line totals by quantity, while product details use their prices as they are.
 * Promotion badges are reduced to one comma-joined tag string, and indexes are shifted to start at
 * 1. toTracingItems feeds each cart line through CartItem.toProductTracking and then
 * toFirebaseArrayItemProductParams to get one Bundle per item.
 */
package pl.normerix.app.data.entities.tracking

import android.os.Bundle
import analytics.effectivePrice
import analytics.ProductTag
import java.math.RoundingMode
import pl.normerix.app.data.entities.Cart
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.Customer
import pl.normerix.app.data.entities.Order
import pl.normerix.app.data.entities.ProductColorVariant
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductHorizontalBadges
import pl.normerix.app.data.entities.ProductVerticalBadges
import pl.normerix.app.data.entities.PromotionBadges

/**
 * Writes consent flags into this same Bundle and returns it, so calls can be chained. The first
 * three consents are nullable booleans, with null treated as false. The last six are market
 * collections, true only when they contain the given market, so null or no match gives false.
 */
fun Bundle.addConsentsParams(customer: Customer, market: String): Bundle {
    putBoolean("consent_marketing_sms", customer.marketingSmsConsent ?: false)
    putBoolean("consent_marketing_push", customer.marketingPushConsent ?: false)
    putBoolean("consent_marketing_mailing", customer.marketingEmailConsent ?: false)
    putBoolean("consent_loyalty_sms", customer.loyaltyMarketingSmsConsent?.contains(market) ?: false)
    putBoolean("consent_loyalty_push", customer.loyaltyMarketingPushConsent?.contains(market) ?: false)
    putBoolean("consent_loyalty_mailing", customer.loyaltyMarketingEmailConsent?.contains(market) ?: false)
    putBoolean("consent_marketing_target_sms", customer.targetMarketingSmsConsent?.contains(market) ?: false)
    putBoolean("consent_marketing_target_push", customer.targetMarketingPushConsent?.contains(market) ?: false)
    putBoolean("consent_marketing_target_mailing", customer.targetMarketingEmailConsent?.contains(market) ?: false)
    return this
}

/**
 * Per-unit price from the line total, kept to 2 decimals with banker's rounding. For example,
 * 10.00 over 3 gives 3.33, and 0.25 over 2 gives 0.12. A quantity of 0 makes BigDecimal.divide
 * throw ArithmeticException.
 */
private fun CartItem.calculateSingleItemPrice() =
    price.toBigDecimal()
        .divide(quantity.toBigDecimal(), 2, RoundingMode.HALF_EVEN)
        .toDouble()

/**
 * Same per-unit division as above, applied to the promo price; a null promoPrice returns null
 * instead of dividing.
 */
private fun CartItem.calculateSingleItemPromoPrice() =
    promoPrice?.toBigDecimal()
        ?.divide(quantity.toBigDecimal(), 2, RoundingMode.HALF_EVEN)
        ?.toDouble()

/**
 * Joins the matching badge labels in this fixed order: the two vertical badges first, then five
 * horizontal ones. For example, NOVELTY plus VEGAN gives the two labels joined by ", ".
 */
private fun PromotionBadges.toAnalyticsOtherTags(): String? {
    val otherTags = mutableListOf<String>()
    if (verticalBadges?.contains(ProductVerticalBadges.NOVELTY) == true)
        otherTags.add(ProductTag.NOVELTY.label)
    if (verticalBadges?.contains(ProductVerticalBadges.ONLY_IN_HEBE) == true)
        otherTags.add(ProductTag.HEBE_ONLY.label)
    if (horizontalBadges?.contains(ProductHorizontalBadges.NATURAL) == true)
        otherTags.add(ProductTag.NATURAL.label)
    if (horizontalBadges?.contains(ProductHorizontalBadges.DERMOCOSMETICS) == true)
        otherTags.add(ProductTag.DERMOCOSMETICS.label)
    if (horizontalBadges?.contains(ProductHorizontalBadges.VEGAN) == true)
        otherTags.add(ProductTag.VEGAN.label)
    if (horizontalBadges?.contains(ProductHorizontalBadges.JAPAN) == true)
        otherTags.add(ProductTag.JAPAN.label)
    if (horizontalBadges?.contains(ProductHorizontalBadges.KOREAN) == true)
        otherTags.add(ProductTag.KOREAN.label)
    // Returns null rather than an empty string when no badge matched.
    return otherTags.takeIf { it.isNotEmpty() }
        ?.joinToString()
}

/**
 * Only the first coupon and the first payment instrument are reported; any others are dropped.
 */
fun Cart.toCheckoutTrackingData() = CheckoutTrackingData(
    items = items,
    totalPrice = totalPrice,
    itemsQuantity = itemsQuantity(),
    currency = currency,
    couponCode = couponItems.firstOrNull()?.code,
    shippingMethodId = shipment?.shippingMethod?.id,
    paymentInstrumentId = paymentInstruments.firstOrNull()?.paymentInstrumentId,
)

/**
 * Only the joined "name shortDescription" form is cut to maxNameLength. For example, "Cream" and
 * "50 ml" with a limit of 8 give "Cream 50". A name or description on its own is returned without
 * truncation.
 */
fun ProductTrackingData.toProductItemNameValue(
    maxNameLength: Int,
): String? {
    return if (name != null && shortDescription != null) {
        "$name $shortDescription".take(maxNameLength)
    } else if (name != null) {
        name
    } else if (shortDescription != null) {
        shortDescription
    } else {
        null
    }
}

/**
 * Uses effectivePrice() as the tracked price, keeps the list price as regularPrice, and takes
 * specialPrice as promoPrice. Only the first promotion and the first image are used. The 0-based
 * index becomes 1-based.
 */
fun ProductDetails.toProductTracking(
    quantity: Int = 1,
    index: Int = 0,
) = ProductTrackingData(
    id = id,
    name = name,
    shortDescription = shortDescription,
    price = effectivePrice(),
    regularPrice = price,
    currency = currency.isoValue,
    isAvailable = isAvailable,
    quantity = quantity,
    brand = brand,
    variant = variants?.selected?.value,
    promotionId = productPromotions?.firstOrNull()?.promotionId,
    promotionName = productPromotions?.firstOrNull()?.calloutMsg,
    image = images.firstOrNull(),
    isColorVariant = variants?.selected is ProductColorVariant,
    primaryCategoryId = primaryCategoryId,
    promoPrice = specialPrice,
    supplierInfo = supplierInfo,
    offerSource = offerSource.name.lowercase(),
    rating = rating,
    reviewsCount = reviewsCount,
    index = index + 1,
    otherTags = promotionBadges?.toAnalyticsOtherTags(),
    isFullDescription = containsRichDescription == true,
)

/**
 * Each Bundle's index comes from the item's position in this list, so reordering the list changes
 * the reported positions.
 */
fun List<CartItem>.toTracingItems(
    contentGroup: List<String>,
    selectedPaymentMethodId: String?,
): List<Bundle> {
    return mapIndexed { index, cartItem ->
        cartItem.toProductTracking(
            quantity = cartItem.quantity,
            index = index,
        ).toFirebaseArrayItemProductParams(
            contentGroup = contentGroup,
        )
    }
}

fun Order.toTrackingAffiliation(): String {
    // String templates print a missing shipping method or payment instrument as the text null, so
    // both missing gives "null null".
    return "${shippingMethod?.id} ${paymentInstruments.firstOrNull()?.paymentInstrumentId}"
}

/**
 * The tracked price tries the per-unit promo price first, then singleProductBasePrice, then price
 * divided by the item's own quantity, not the quantity parameter. For example, with price 20.00,
 * quantity 2 and no promo or base price, the result is 10.0. offerSource is one fixed value when
 * supplierInfo has no supplierId and "marketplace" otherwise.
 */
fun CartItem.toProductTracking(
    quantity: Int,
    index: Int,
) = ProductTrackingData(
    id = productId,
    name = productName,
    shortDescription = shortDescription,
    price = calculateSingleItemPromoPrice() ?: singleProductBasePrice ?: calculateSingleItemPrice(),
    regularPrice = singleProductBasePrice ?: calculateSingleItemPrice(),
    currency = currency.isoValue,
    isAvailable = isAvailable,
    quantity = quantity,
    brand = brand,
    variant = productDetails?.variants?.selected?.value,
    promotionId = productDetails?.productPromotions?.firstOrNull()?.promotionId,
    promotionName = productDetails?.productPromotions?.firstOrNull()?.calloutMsg,
    image = image,
    isColorVariant = productDetails?.variants?.selected is ProductColorVariant,
    primaryCategoryId = primaryCategoryId,
    promoPrice = calculateSingleItemPromoPrice(),
    supplierInfo = supplierInfo,
    offerSource = if (supplierInfo?.supplierId == null) "hebe" else "marketplace",
    rating = productDetails?.rating,
    reviewsCount = productDetails?.reviewsCount,
    index = index + 1,
    otherTags = productDetails?.promotionBadges?.toAnalyticsOtherTags(),
    isFullDescription = productDetails?.containsRichDescription == true,
)
