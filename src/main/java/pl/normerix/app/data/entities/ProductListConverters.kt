/*
 * Builds the request that adds one unit of a product, finds the wish list or notify list in the
 * lists response by type, and turns list items into favorite or notify items. A null item list
 * gives an empty result.
 */
package pl.normerix.app.data.entities

/** One unit of the product, as an item of a customer's product list. */
fun String.toApiCustomerProductListItemRequest() =
    ApiCustomerProductListItemRequest(productId = this, quantity = 1, type = "product")

/**
 * Under this JVM name, Java callers can pass the product id as a plain argument. The result is the
 * same as the extension above.
 */
@JvmName("productListItemRequest")
fun toApiCustomerProductListItemRequest(productId: String) = productId.toApiCustomerProductListItemRequest()

/**
 * Only the first list of the type counts. The result is null when the response has no data or no
 * such list.
 */
fun ApiCustomerProductsListsResponse.findFavoriteList() = data?.firstOrNull { it.type == ApiCustomerProductListType.WISH_LIST }

fun ApiCustomerProductsListsResponse.findNotifyList() = data?.firstOrNull { it.type == ApiCustomerProductListType.NOTIFY_LIST }

fun ApiCustomerProductListItem.toFavorite() = FavoriteItem(itemId = itemId, productId = productId)

fun ApiCustomerProductListItem.toNotify() = NotifyItem(itemId = itemId, productId = productId)

fun List<ApiCustomerProductListItem>?.toFavorites() = orEmpty().map { it.toFavorite() }

fun List<ApiCustomerProductListItem>?.toNotifies() = orEmpty().map { it.toNotify() }

fun List<FavoriteItem>.toProductIds() = map { it.productId }
