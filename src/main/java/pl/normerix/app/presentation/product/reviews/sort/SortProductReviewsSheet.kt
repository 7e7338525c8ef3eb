/*
 * A bottom sheet that lists every ProductReviewSorting value and marks the one passed in through
 * navigation args. onViewCreated calls bindOptions, which fills the list. When the user taps an
 * option, the choice goes to the activity-scoped view model and the sheet closes.
 */
package pl.normerix.app.presentation.product.reviews.sort

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.ProductReviewSorting
import pl.normerix.app.helpers.DeepLinkNavigation
import app.ui.extensions.setupLayoutManager
import pl.normerix.app.presentation.common.views.sheet.BaseSheet

class SortProductReviewsSheet : BaseSheet(R.layout.sheet_product_reviews_sort) {
    private val args: SortProductReviewsArgs by navArgs()
    /**
     * activityViewModel gives one instance per activity, so other fragments of the same activity
     * that use it see the sorting chosen here.
     */
    private val viewModel: SortReviewsViewModel by activityViewModel()

    private val adapter = SortingOptionsAdapter(this::onOptionSelected)

    /**
     * The selection is stored before the sheet is dismissed, so it is already set when the sheet
     * closes.
     */
    private fun onOptionSelected(sorting: ProductReviewSorting) {
        viewModel.selectSorting(sorting)

        DeepLinkNavigation.dismissSheet(this)
    }

    private fun bindOptions() {
        val selectedSorting = args.selectedSorting
        val sortings = ProductReviewSorting.values()
        // Marks the currently chosen sorting directly on the enum entries
        sortings.forEach {
            // Enum entries are singletons, so this flag changes the shared entries for the whole
            // process. After the loop only the entry equal to the argument is true, and every
            // other entry is reset to false.
            it.isSelected = it == selectedSorting
        }
        val options = sortings.toList()

        val rv: RecyclerView = requireView().findViewById(R.id.sort_list)

        rv.adapter = adapter
        adapter.submitOptions(options)

        requireView().findViewById<RecyclerView>(R.id.sort_list).setupLayoutManager()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindOptions()
    }
}
