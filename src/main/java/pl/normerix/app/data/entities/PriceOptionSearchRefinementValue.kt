/*
 * Parcelable price option used as a product search refinement value.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Toggling var isSelected changes equals and hashCode of this data class.
 */
@Parcelize
data class PriceOptionSearchRefinementValue(
    override val hitCount: Int,
    override val label: String,
    override val value: String,
    override var isSelected: Boolean = false
) : ShopProductSearchRefinementValue, Parcelable
