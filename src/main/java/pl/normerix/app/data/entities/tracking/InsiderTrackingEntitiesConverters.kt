/*
 * Converts app product, cart and tracking entities into Insider SDK products, and splits one set
 * of content-optimizer flags into per-screen optimizer objects. Each product converter builds the
 * product with insider.createNewProduct and a one-element taxonomy. It then calls the shared
 * setupPrices helper to set unit and sale prices, and fills quantity, stock or variant fields. A
 * sign-up flow is mapped to a card-holder boolean. The functions keep no state, so they can be
 * called in any order.
 */
package pl.normerix.app.data.entities.tracking

import analytics.effectivePrice
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderProduct
import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.ProductColorVariant
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.data.entities.ProductVariant
import pl.normerix.app.data.entities.SignUpFlow

/**
 * Used when an entity has no primary category, so the taxonomy array passed to the SDK always has
 * one element.
 */
private const val UNKNOWN_TAXONOMY = "unknown"

/**
 * The sale price differs from the unit price only when both price and promo price exist. Otherwise
 * both fields get the regular price, or the fallback when the regular price is null. Example:
 * price 20.0 with no promo gives 20.0 for both; promo 15.0 with no price falls to the fallback, so
 * the promo is dropped.
 */
private fun InsiderProduct.setupPrices(price: Double?, promoPrice: Double?, fallbackPrice: Double) {
    when {
        promoPrice != null && price != null -> {
            unitPrice = price
            salePrice = promoPrice
        }
        price != null -> {
            unitPrice = price
            salePrice = price
        }
        else -> {
            unitPrice = fallbackPrice
            salePrice = fallbackPrice
        }
    }
}

fun ProductDetails.toInsiderProduct(insider: Insider): InsiderProduct {
    val taxonomy = listOf(primaryCategoryId ?: UNKNOWN_TAXONOMY)
    // Computed once so the same value goes to createNewProduct and serves as the price fallback.
    val effectivePrice = effectivePrice()
    return insider.createNewProduct(
        id,
        name,
        taxonomy.toTypedArray(),
        images.firstOrNull(),
        effectivePrice,
        currency.isoValue,
    ).apply {
        setupPrices(
            price = price,
            promoPrice = specialPrice,
            fallbackPrice = effectivePrice,
        )
        // Stock is set only when a level is present, converted to Int.
        stockLevel?.let { stock = it.toInt() }
        // The color check comes first; with no variants or nothing selected, neither color nor
        // size is set.
        when (val selected = variants?.selected) {
            is ProductColorVariant -> color = selected.value
            is ProductVariant -> size = selected.value
            null -> {}
        }
    }
}

fun CartItem.toInsiderCartProduct(insider: Insider): InsiderProduct {
    val taxonomy = listOf(primaryCategoryId ?: UNKNOWN_TAXONOMY)
    return insider.createNewProduct(
        productId,
        productName,
        taxonomy.toTypedArray(),
        image,
        price,
        currency.isoValue,
    ).apply {
        setupPrices(
            price = price,
            promoPrice = promoPrice,
            fallbackPrice = price,
        )
        // The qualified this reads the cart item's quantity, not the InsiderProduct's own quantity
        // property.
        quantity = this@toInsiderCartProduct.quantity
    }
}

fun ProductTrackingData.toInsiderProduct(insider: Insider): InsiderProduct {
    val taxonomy = listOf(primaryCategoryId ?: UNKNOWN_TAXONOMY)
    return insider.createNewProduct(
        id,
        name,
        taxonomy.toTypedArray(),
        image,
        price,
        currency,
    ).apply {
        setupPrices(
            price = price,
            promoPrice = promoPrice,
            fallbackPrice = price,
        )
        quantity = this@toInsiderProduct.quantity
        // Variant text goes to color when isColorVariant is true and to size when it is false; a
        // null variant or a null flag leaves both unset.
        when (variant) {
            null -> {}
            else -> {
                when (isColorVariant) {
                    true -> color = variant
                    false -> size = variant
                    null -> {}
                }
            }
        }
    }
}

/**
 * Card flows give true and no-card flows give false; the when expression must cover every flow, so
 * a new flow fails compilation until it is mapped here.
 */
fun SignUpFlow.toIsHaveHebeCardParameter(): Boolean {
    return when (this) {
        SignUpFlow.CARD_EMAIL_PHONE,
        SignUpFlow.CARD_EMAIL_NO_PHONE,
        SignUpFlow.CARD_NO_EMAIL_PHONE,
        SignUpFlow.CARD_NO_EMAIL_NO_PHONE -> true
        SignUpFlow.NO_CARD_EMAIL_PHONE,
        SignUpFlow.NO_CARD_EMAIL_NO_PHONE,
        SignUpFlow.NO_CARD_NO_EMAIL_PHONE,
        SignUpFlow.NO_CARD_NO_EMAIL_NO_PHONE -> false
    }
}

/**
 * Arguments are positional, so their order must match the constructor's parameter order.
 */
fun InsiderContentOptimizers.toProductsListContentOptimizer(): ProductsListContentOptimizer {
    return ProductsListContentOptimizer(
        emphasizeRiskReducers,
        hideBasketButton,
        reverseProductNameAndDescriptionOrder,
    )
}

fun InsiderContentOptimizers.toProductDetailsContentOptimizer(): ProductDetailsContentOptimizer {
    return ProductDetailsContentOptimizer(
        hideProductQuantitySelector = hideProductQuantitySelector,
        reverseProductNameAndDescriptionOrder = reverseProductNameAndDescriptionOrder,
    )
}

fun InsiderContentOptimizers.toCartContentOptimizer(): CartContentOptimizer {
    return CartContentOptimizer(reverseBasketBannersOrder)
}

fun InsiderContentOptimizers.toHomePageContentOptimizer(): HomePageContentOptimizer {
    return HomePageContentOptimizer(hideCtaBannerCloseButton)
}

fun InsiderContentOptimizers.toFeaturedProductsContentOptimizer(): FeaturedProductsContentOptimizer {
    // The first argument is always false, so no source flag feeds it.
    return FeaturedProductsContentOptimizer(
        false,
        reverseProductNameAndDescriptionOrder,
    )
}

fun InsiderContentOptimizers.toWishlistContentOptimizer(): WishlistContentOptimizer {
    // As with featured products, only the name and description order comes from the flags.
    return WishlistContentOptimizer(
        false,
        reverseProductNameAndDescriptionOrder,
    )
}
