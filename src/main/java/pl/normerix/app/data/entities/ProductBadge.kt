/*
 * Holds an optional label and optional drawable and color resource ids, defaulting to null.
 */
package pl.normerix.app.data.entities

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class ProductBadge(
    val label: String?,
    @DrawableRes
    val drawable: Int? = null,
    @ColorRes
    val badgeColor: Int? = null
)
