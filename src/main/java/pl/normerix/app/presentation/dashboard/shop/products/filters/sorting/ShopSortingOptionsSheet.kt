/*
 * Lists the sorting options from the navigation arguments in a bottom sheet. A tap records the
 * choice in a sheet-scoped view model, passes the selected option of the argument object to an
 * activity-scoped view model, and closes the sheet.
 */
package pl.normerix.app.presentation.dashboard.shop.products.filters.sorting

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.addDefaultDividers
import app.viewbinding.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import pl.normerix.app.R
import pl.normerix.app.data.entities.SortingOption
import pl.normerix.app.databinding.SheetShopSortingOptionsBinding
import shop.sorting.ShopSortingOptionsAdapter
import shop.sorting.ShopSortingOptionsSheetArgs
import shop.sorting.SortingOptionsSheetViewModel
import shop.sorting.SortingOptionsViewModel

class ShopSortingOptionsSheet : BaseBottomSheetFragment(R.layout.sheet_shop_sorting_options) {

    private val args by navArgs<ShopSortingOptionsSheetArgs>()
    private val binding by viewBinding(SheetShopSortingOptionsBinding::bind)

    /**
     * Koin builds this view model for the sheet and passes it the sorting-options object from the
     * arguments.
     */
    private val selectionViewModel by viewModel<SortingOptionsSheetViewModel> {
        parametersOf(args.sortingOptions)
    }

    /**
     * Scoped to the host activity, so the chosen option is still held after the sheet closes.
     */
    private val sortingOptionsViewModel by activityViewModel<SortingOptionsViewModel>()

    private val adapter = ShopSortingOptionsAdapter(::onSortingOptionSelected)

    private fun onSortingOptionSelected(option: SortingOption) {
        selectionViewModel.select(option)
        // Reads the choice back from the argument object rather than using the tapped option; the
        // !! throws if selected() returns null.
        sortingOptionsViewModel.selectSortingOption(
            args.sortingOptions.selected()!!,
        )
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        populateOptions()
    }

    private fun populateOptions() {
        with(binding.sortingOptionsRecycler) {
            adapter = this@ShopSortingOptionsSheet.adapter
            addDefaultDividers()
        }

        // The adapter gets new instances made by copy(), not the objects held in the arguments.
        val options = args.sortingOptions.sortingOptions
            .map { it.copy() }

        adapter.refreshItems(options, forceSet = true)
    }
}
