/*
 * Renders one category refinement as a vertical list of CategoryRefinementView rows, one per
 * value, plus a text-link button that expands or collapses the rows past a limit. bind builds the
 * rows, then hides the rows beyond refinement.visibleValuesCap unless they are selected, and then
 * derives the button's visibility and label from those row visibilities. The cap is stored in the
 * refinement object itself, so an expanded or collapsed list carries over to a later bind with the
 * same refinement.
 */
package pl.normerix.app.presentation.dashboard.shop.products.filters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import pl.normerix.app.R
import pl.normerix.app.data.entities.CategorySearchRefinement
import pl.normerix.app.data.entities.CategorySearchRefinementValue
import pl.normerix.app.databinding.LayoutCategoryRefinementTreeBinding
import refinement.CategoryRefinementView
import refinement.ToggleState

class CategoryRefinementTree @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = LayoutCategoryRefinementTreeBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    fun bind(refinement: CategorySearchRefinement, onCategorySelected: (CategorySearchRefinementValue) -> Unit) {
        // Rows are created on the first bind; later binds remove the existing rows and rebuild
        // them from refinement.values.
        if (getChildCategoryViews().isEmpty()) {
            addChildCategories(refinement, onCategorySelected)
        } else {
            clearChildCategories()
            addChildCategories(refinement, onCategorySelected)
        }
        // This must run before setupListToggleButton, because the button label counts the rows
        // that this step hid.
        updateVisibility(refinement)
        setupListToggleButton(refinement)
    }

    private fun addChildCategories(
        refinement: CategorySearchRefinement,
        onCategorySelected: (CategorySearchRefinementValue) -> Unit
    ) {
        refinement.values.forEach { value ->
            val view = CategoryRefinementView(context, null)
            with(view) {
                bind(value, 0) { category ->
                    handleValueClick(onCategorySelected, refinement, category)
                }
            }
            // Appending at childCount keeps the row order equal to the order of refinement.values,
            // which updateVisibility relies on when it compares a row's index with the cap.
            binding.linearLayout.addView(view, binding.linearLayout.childCount)
        }
    }

    private fun handleValueClick(
        onCategorySelected: (CategorySearchRefinementValue) -> Unit,
        refinement: CategorySearchRefinement,
        value: CategorySearchRefinementValue
    ) {
        onCategorySelected(value)
        updateVisibility(refinement)
        setupListToggleButton(refinement)
    }

    /**
     * This fixed limit is both the collapsed cap and the value count above which the toggle can
     * appear; refinement.visibleValuesCap is the cap actually in force.
     */
    private val maxVisibleValues = 10

    private fun clearChildCategories() {
        getChildCategoryViews().forEach { childView ->
            binding.linearLayout.removeView(childView)
        }
    }

    // Values past the cap stay visible only while they are selected.
    private fun updateVisibility(refinement: CategorySearchRefinement) {
        // Example: with a cap of 10 and 15 rows where the row at index 12 is selected, rows 0 to 9
        // and row 12 stay visible and four rows are hidden.
        getChildCategoryViews().forEachIndexed { index, view ->
            val isValueVisible: Boolean = index < refinement.visibleValuesCap || view.category?.isSelected == true

            view.visibility = if (isValueVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * This returns a fresh list copy, so clearChildCategories can remove views while it iterates
     * over it; any child of the layout that is not a refinement row is skipped.
     */
    private fun getChildCategoryViews() =
        binding.linearLayout.children
            .filterIsInstance<CategoryRefinementView>()
            .toList()

    private fun getListToggleButtonText(): String =
        if (getListToggleState() == ToggleState.Expanded) {
            context.getString(R.string.all_hide)
        } else {
            val hiddenCount = getChildCategoryViews().count { it.visibility != View.VISIBLE }
            context.getString(R.string.all_show_more_template, "$hiddenCount")
        }

    /**
     * With no rows, all() is true, so an empty list counts as Expanded.
     */
    private fun getListToggleState(): ToggleState =
        if (getChildCategoryViews().all { it.visibility == View.VISIBLE }) {
            ToggleState.Expanded
        } else {
            ToggleState.Collapsed
        }


    private fun setupListToggleButton(refinement: CategorySearchRefinement) {
        val visibleByDefault = refinement.values.size > maxVisibleValues
        if (visibleByDefault) {
            // The toggle is only needed while some value past the limit is not selected.
            val invisibleValues = refinement.values.subList(maxVisibleValues, refinement.values.size)
            // Example: with 12 values where indices 10 and 11 are both selected, the button is
            // hidden, because those rows already stay visible.
            val shouldShowHiddenValues = invisibleValues.any { !it.isSelected }
            binding.buttonTextlink.visibility = if (shouldShowHiddenValues) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            binding.buttonTextlink.visibility = View.GONE
        }
        binding.buttonTextlink.setActionText(getListToggleButtonText())
        binding.buttonTextlink.setOnActionClicked { onToggleClicked(refinement) }
    }

    /**
     * Expanded resets the cap to maxVisibleValues, and Collapsed raises it to the value count so
     * that every row shows; only the button text is refreshed here, not the button's visibility.
     */
    private fun onToggleClicked(refinement: CategorySearchRefinement) {
        val newValue = if (getListToggleState() == ToggleState.Expanded) {
            maxVisibleValues
        } else {
            refinement.values.size
        }
        refinement.visibleValuesCap = newValue
        updateVisibility(refinement)
        binding.buttonTextlink.setActionText(getListToggleButtonText())
    }
}
