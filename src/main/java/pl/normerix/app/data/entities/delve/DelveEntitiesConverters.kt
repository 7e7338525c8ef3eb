/*
 * Extension functions turn product, cart and favorite lists into product-detail entries keyed by
 * product id, keeping the list's order and size.
 */
package pl.normerix.app.data.entities.delve

import pl.normerix.app.data.entities.CartItem
import pl.normerix.app.data.entities.FavoriteItem
import pl.normerix.app.data.entities.ProductDetails

/**
 * Products and favorites carry no quantity here, so each entry gets a fixed quantity of 1.
 */
fun List<ProductDetails>.productDetailsToDelveProductDetails(): List<ApiDelveProductDetails> {
    return map { productDetails ->
        ApiDelveProductDetails(ApiDelveProduct(productDetails.id), 1)
    }
}

/**
 * Cart items keep their own quantity, and an empty list maps to an empty list.
 */
fun List<CartItem>.toDelveProductDetails(): List<ApiDelveProductDetails> {
    return map { cartItem ->
        ApiDelveProductDetails(ApiDelveProduct(cartItem.productId), cartItem.quantity)
    }
}

fun List<FavoriteItem>.favoritesToDelveProductDetails(): List<ApiDelveProductDetails> {
    return map { favoriteItem ->
        ApiDelveProductDetails(ApiDelveProduct(favoriteItem.productId), 1)
    }
}
