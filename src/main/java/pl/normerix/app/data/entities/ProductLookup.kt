package pl.normerix.app.data.entities

/** The cart line of the product, if the cart holds it. */
fun Collection<CartItem>.findProduct(productId: String): CartItem? = firstOrNull { it.productId == productId }

/** Whether a cart or favorites list holds the product (its cart items or favorite items carry the product id). */
fun Collection<*>.hasProduct(productId: String): Boolean = any {
    when (it) {
        is CartItem -> it.productId == productId
        is FavoriteItem -> it.productId == productId
        else -> false
    }
}
