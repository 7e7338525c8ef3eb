/*
 * Category section header made of a string resource name and an order value.
 */
package pl.normerix.app.data.entities

import androidx.annotation.StringRes

data class ShopCategoryHeader(
    @StringRes
    val name: Int,
    val order: Int
) : CategorySection
