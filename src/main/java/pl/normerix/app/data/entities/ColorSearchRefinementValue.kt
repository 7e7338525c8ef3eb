/*
 * Describes one colour filter option with its hit count, label, description and category; its
 * selection can change and starts unselected.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ColorSearchRefinementValue(
    override val hitCount: Int,
    override val label: String,
    override val value: String,
    val description: String,
    override var isSelected: Boolean = false,
    val categoryLabel: String
) : ShopProductSearchRefinementValue, Parcelable
