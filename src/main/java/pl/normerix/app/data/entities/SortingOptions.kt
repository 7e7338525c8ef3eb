/*
 * Tracks the chosen sort order through each option's mutable isSelected flag, kept in a parcelable
 * list.
 */
package pl.normerix.app.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SortingOptions(
    val sortingOptions: List<SortingOption>,
) : Parcelable {

    fun clearSelection() = sortingOptions.forEach { it.isSelected = false }

    fun select(sortingOption: SortingOption) {
        // Matches by equal label rather than identity. Other flags are left set, so call
        // clearSelection first if only one option should be selected.
        sortingOptions.firstOrNull { it.label == sortingOption.label }?.isSelected = true
    }

    /**
     * Returns the earliest flagged option in list order, or null if none is flagged.
     */
    fun selected(): SortingOption? = sortingOptions.firstOrNull { it.isSelected }
}
