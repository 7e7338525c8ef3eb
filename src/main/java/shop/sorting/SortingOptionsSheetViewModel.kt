/*
 * Applies a choice to the SortingOptions it was built with, clearing the old selection before
 * marking the new one.
 */
package shop.sorting

import androidx.lifecycle.ViewModel
import pl.normerix.app.data.entities.SortingOption
import pl.normerix.app.data.entities.SortingOptions

class SortingOptionsSheetViewModel(
    private val sortingOptions: SortingOptions
) : ViewModel() {

    fun select(sortingOption: SortingOption) {
        sortingOptions.clearSelection()
        sortingOptions.select(sortingOption)
    }
}
