package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Refinement option parceled via Parcelize; isSelected is mutable and part of equals and hashCode,
 * so toggling it changes equality.
 */
@Parcelize
data class SearchRefinementValue(
  override val hitCount: Int,
  override val label: String,
  override val value: String,
  override var isSelected: Boolean = false,
  val categoryLabel: String
) : ShopProductSearchRefinementValue, Parcelable
