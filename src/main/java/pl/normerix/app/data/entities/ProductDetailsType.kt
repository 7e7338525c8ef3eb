/*
 * Defines three detail types, each pairing a constant with a string resource id stored in title.
 */
package pl.normerix.app.data.entities

import androidx.annotation.StringRes
import pl.normerix.app.R

enum class ProductDetailsType(
    @StringRes
    val title: Int
) {
    DESCRIPTION(R.string.product_screen_description),
    INFORMATION(R.string.product_screen_specification),
    INGREDIENTS(R.string.product_screen_ingredients)
}
