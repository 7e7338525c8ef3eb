/*
 * Shows a bottom sheet where the user picks star ratings from 5 down to 1 as review filters.
 * Ratings already passed in through navigation arguments start out ticked. The adapter reports
 * selection changes back to refresh the apply button's label. Applying hands the chosen ratings to
 * an activity-scoped view model, so other screens in the same activity can read them, and then
 * navigates back.
 */
package pl.normerix.app.presentation.product.reviews.filter

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.bottomsheet.BaseBottomSheetFragment
import app.ui.extensions.navigateBack
import app.ui.extensions.setDividerTint
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import pl.normerix.app.R
import pl.normerix.app.data.entities.ProductReviewRating
import pl.normerix.app.databinding.SheetProductReviewsFilterBinding
import app.productreviews.filters.FilterProductReviewsSheetArgs
import app.productreviews.filters.ProductReviewFiltersViewModel
import app.productreviews.filters.ProductReviewsFiltersAdapter
import app.viewbinding.viewBinding

class FilterProductReviewsSheet : BaseBottomSheetFragment(R.layout.sheet_product_reviews_filter) {

    private val argsLazy: FilterProductReviewsSheetArgs by navArgs()
    private val args: FilterProductReviewsSheetArgs get() = argsLazy

    private val binding by viewBinding(SheetProductReviewsFilterBinding::bind)

    private val selectionViewModelLazy: ProductReviewFiltersViewModel by activityViewModel()
    private val selectionViewModel: ProductReviewFiltersViewModel get() = selectionViewModelLazy

    /**
     * This fixed list is the sheet's selection state, and setupRatings sets isSelected flags on
     * these same instances.
     */
    private val ratings = listOf(
        ProductReviewRating(5),
        ProductReviewRating(4),
        ProductReviewRating(3),
        ProductReviewRating(2),
        ProductReviewRating(1),
    )

    /**
     * The adapter calls back with an Int that the apply button shows as the selected count.
     */
    private val ratingsAdapter = ProductReviewsFiltersAdapter(::updateSelectButton)

    private fun applyFilter() {
        // filterIsInstance keeps only ProductReviewRating items. The selection is stored before
        // navigating back, so the view model already holds it when the previous screen resumes.
        selectionViewModel.selectFilters(ratingsAdapter.selectedRatings().filterIsInstance<ProductReviewRating>())
        navigateBack()
    }

    /**
     * Filters are matched by cellCheckboxName, not by equality. A passed filter whose name matches
     * no rating is skipped, and a duplicate just sets the same flag again.
     */
    private fun setupRatings() {
        // Pre-select the ratings passed in as already active filters
        args.selectedFilters.forEach { selected: ProductReviewRating ->
            ratings.find { rating -> rating.cellCheckboxName == selected.cellCheckboxName }?.isSelected = true
        }
        binding.reviewsList.adapter = ratingsAdapter
        ratingsAdapter.setItems(ratings)
        binding.reviewsList.setDividerTint()
        binding.applyButton.setOnClickListener { applyFilter() }
        // The label starts from the pre-selected flags. For example, filters for 5 and 4 give a
        // count of 2.
        updateSelectButton(ratings.count { it.isSelected })
    }

    private fun updateSelectButton(selectedRatingsCount: Int) {
        binding.applyButton.text = getString(R.string.filter_product_reviews_select, selectedRatingsCount.toString())
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        setupRatings()
    }
}
