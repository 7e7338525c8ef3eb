/*
 * Opens the product screen through ProductActivity.open in three ways: by an id, by an id with a
 * deep link, or with details already loaded. Each way fills its own slots and passes null in the
 * others.
 */
package app.ui.extensions

import androidx.fragment.app.Fragment
import pl.normerix.app.data.entities.ProductDetails
import pl.normerix.app.presentation.deeplink.ProductDeepLink
import pl.normerix.app.presentation.product.ProductActivity

fun Fragment.openProductById(
    productId: String,
    contentFromProduct: String?,
    itemsListName: String?,
    contentGroup: Array<String>
) {
    // Opens the product by id alone; the product and deep-link slots are null.
    ProductActivity.open(
        this,
        null,
        productId,
        contentFromProduct,
        itemsListName,
        null,
        contentGroup
    )
}

fun Fragment.openProductDeepLink(
    productId: String,
    deepLink: ProductDeepLink,
    contentGroup: Array<String>
) {
    // The id goes with the deep link; the content and list-name slots are null.
    ProductActivity.open(
        this,
        null,
        productId,
        null,
        null,
        deepLink,
        contentGroup
    )
}

fun Fragment.openProductDetails(
    product: ProductDetails,
    contentFromProduct: String?,
    itemsListName: String?,
    contentGroup: Array<String>
) {
    // The loaded details fill the product slot, so no id or deep link is passed.
    ProductActivity.open(
        this,
        product,
        null,
        contentFromProduct,
        itemsListName,
        null,
        contentGroup
    )
}
