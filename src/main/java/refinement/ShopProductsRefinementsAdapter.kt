/*
 * Drives the filter panel of a product search as one mixed list in which each row type is bound to
 * its own view holder. setFilters flattens a ShopProductSearchFilters object into `items`. After
 * that, row clicks and text edits change the refinement and value objects in place. Each change
 * then calls trackFiltersChange, refreshes rows and republishes the number of selected values
 * through selectedCounter. Callers read the current choice back through selectedFilters. They can
 * restore a saved choice with applySelectedRefinements or reset everything with
 * clearAllSelections.
 */
package refinement

import android.graphics.drawable.GradientDrawable
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.core.content.ContextCompat
import app.ui.extensions.addTextChangeListener
import app.ui.extensions.hide
import android.graphics.Color
import pl.normerix.app.R
import pl.normerix.app.data.entities.BrandSearchRefinement
import pl.normerix.app.data.entities.ColorSearchRefinement
import pl.normerix.app.data.entities.ColorSearchRefinementValue
import pl.normerix.app.data.entities.CustomSearchRefinement
import pl.normerix.app.data.entities.PriceOptionSearchRefinementValue
import pl.normerix.app.data.entities.PriceOptionsSearchRefinement
import pl.normerix.app.data.entities.PriceSearchRefinement
import pl.normerix.app.data.entities.ProductRatingSearchRefinement
import pl.normerix.app.data.entities.ProductRatingSearchRefinementValue
import pl.normerix.app.data.entities.SearchRefinementValue
import pl.normerix.app.data.entities.SelectedSearchRefinement
import pl.normerix.app.data.entities.ShopProductSearchFilters
import pl.normerix.app.data.entities.ShopProductSearchRefinement
import pl.normerix.app.data.entities.ShopProductSearchRefinementValue
import pl.normerix.app.data.entities.extractPricesAsRanges
import pl.normerix.app.data.entities.toAnalyticsBrands
import pl.normerix.app.data.entities.toAnalyticsPrices
import pl.normerix.app.data.entities.updatePriceRangesSelections
import pl.normerix.app.databinding.ItemPriceOptionRefinementBinding
import pl.normerix.app.databinding.ItemProductBrandRefinementBinding
import pl.normerix.app.databinding.ItemProductColorRefinementBinding
import pl.normerix.app.databinding.ItemProductCustomRefinementBinding
import pl.normerix.app.databinding.ItemProductCustomRefinementHeaderBinding
import pl.normerix.app.databinding.ItemProductPriceRefinementBinding
import pl.normerix.app.databinding.ItemProductRatingRefinementBinding
import pl.normerix.app.databinding.ItemProductSelectedRefinementBinding
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import events.EventRelay
import events.EventStream

/**
 * brandsSelectedAction is invoked when the brand row is tapped; the result comes back later
 * through onBrandSelected. trackFiltersChange receives a category label and a value string on
 * every tracked change.
 */
class ShopProductsRefinementsAdapter(
    private val brandsSelectedAction: (BrandSearchRefinement) -> Unit,
    private val trackFiltersChange: (String, String) -> Unit
) : TypedListAdapter() {

    /**
     * Carries the latest count from updateSelectedCount to observers registered through
     * observeSelectedCount.
     */
    private val selectedCounter = EventRelay<Int>()

    /**
     * Each entry pairs a model class with an inflater lambda and a holder factory. The price
     * option, color, rating and custom headers all reuse ItemProductCustomRefinementHeaderBinding
     * and differ only in which label they read.
     */
    private val itemTypes: List<ItemType<*>> = listOf(
        ItemType(SelectedSearchRefinement::class, { inflater, parent, attach -> ItemProductSelectedRefinementBinding.inflate(inflater, parent, attach) }) { SelectedRefinementViewHolder(it) },
        ItemType(BrandSearchRefinement::class, { inflater, parent, attach -> ItemProductBrandRefinementBinding.inflate(inflater, parent, attach) }) { BrandRefinementViewHolder(it) },
        ItemType(PriceSearchRefinement::class, { inflater, parent, attach -> ItemProductPriceRefinementBinding.inflate(inflater, parent, attach) }) { PriceRefinementViewHolder(it) },
        ItemType(PriceOptionsSearchRefinement::class, { inflater, parent, attach -> ItemProductCustomRefinementHeaderBinding.inflate(inflater, parent, attach) }) { PriceOptionsHeaderViewHolder(it) },
        ItemType(PriceOptionSearchRefinementValue::class, { inflater, parent, attach -> ItemPriceOptionRefinementBinding.inflate(inflater, parent, attach) }) { PriceOptionRefinementViewHolder(it) },
        ItemType(ColorSearchRefinement::class, { inflater, parent, attach -> ItemProductCustomRefinementHeaderBinding.inflate(inflater, parent, attach) }) { ColorHeaderViewHolder(it) },
        ItemType(ColorSearchRefinementValue::class, { inflater, parent, attach -> ItemProductColorRefinementBinding.inflate(inflater, parent, attach) }) { ColorRefinementViewHolder(it) },
        ItemType(ProductRatingSearchRefinement::class, { inflater, parent, attach -> ItemProductCustomRefinementHeaderBinding.inflate(inflater, parent, attach) }) { RatingHeaderViewHolder(it) },
        ItemType(ProductRatingSearchRefinementValue::class, { inflater, parent, attach -> ItemProductRatingRefinementBinding.inflate(inflater, parent, attach) }) { RatingRefinementViewHolder(it) },
        ItemType(CustomSearchRefinement::class, { inflater, parent, attach -> ItemProductCustomRefinementHeaderBinding.inflate(inflater, parent, attach) }) { CustomHeaderViewHolder(it) },
        ItemType(SearchRefinementValue::class, { inflater, parent, attach -> ItemProductCustomRefinementBinding.inflate(inflater, parent, attach) }) { CustomRefinementViewHolder(it) }
    )

    override fun getItemTypes(): List<ItemType<*>> {
        return itemTypes
    }

    /**
     * Only items that are ShopProductSearchRefinement are asked to clear; what happens to their
     * standalone value rows depends on clearSelection. The count is republished before the full
     * redraw.
     */
    fun clearAllSelections() {
        val items = items
        val refinements = mutableListOf<ShopProductSearchRefinement>()
        for (item in items) {
            if (item is ShopProductSearchRefinement) {
                refinements.add(item)
            }
        }
        for (refinement in refinements) {
            refinement.clearSelection()
        }
        updateSelectedCount()
        notifyDataSetChanged()
    }

    /**
     * Recomputed on every read from the current `items`. Refinements with no selected values are
     * dropped, and each remaining one is mapped through filterSelectedValues, so callers get the
     * result of that call rather than the list objects themselves.
     */
    val selectedFilters: List<ShopProductSearchRefinement>
        get() {
            val items = items
            val refinements = mutableListOf<ShopProductSearchRefinement>()
            for (item in items) {
                if (item is ShopProductSearchRefinement) {
                    refinements.add(item)
                }
            }
            val selected = mutableListOf<ShopProductSearchRefinement>()
            for (refinement in refinements) {
                if (refinement.hasSelectedValues()) {
                    selected.add(refinement)
                }
            }
            return selected.map { it.filterSelectedValues() }
        }

    /**
     * Called from outside once a brand choice has been made on the shared BrandSearchRefinement.
     * This method does not change the selection itself; it only tracks it, redraws the brand row
     * found by identity in `items`, and republishes the count.
     */
    fun onBrandSelected(brandsSearchRefinement: BrandSearchRefinement) {
        val label = brandsSearchRefinement.label
        trackFiltersChange(label, toAnalyticsBrands(brandsSearchRefinement))
        val index = items.indexOf(brandsSearchRefinement)
        notifyItemChanged(index)
        updateSelectedCount()
    }

    /**
     * Observation is tied to lifecycleOwner, so each screen registers its own stream.
     */
    fun observeSelectedCount(lifecycleOwner: LifecycleOwner): EventStream<Int> {
        return selectedCounter.observe(lifecycleOwner)
    }

    /**
     * Each incoming refinement is matched to the first list item with the same attributeId;
     * refinements without a match are silently skipped. The incoming object's selectRefinement
     * receives the list item, so the selection is pushed onto what the rows display.
     */
    fun applySelectedRefinements(refinements: List<ShopProductSearchRefinement>) {
        val items = items
        val refinementItems = mutableListOf<ShopProductSearchRefinement>()
        for (item in items) {
            if (item is ShopProductSearchRefinement) {
                refinementItems.add(item)
            }
        }
        for (refinement in refinements) {
            var matching: ShopProductSearchRefinement? = null
            for (candidate in refinementItems) {
                if (candidate.attributeId == refinement.attributeId) {
                    matching = candidate
                    break
                }
            }
            if (matching != null) {
                refinement.selectRefinement(matching)
                // The redraw and count run once per matched refinement, so three matches trigger
                // three full redraws and three published counts.
                notifyDataSetChanged()
                updateSelectedCount()
            }
        }
    }

    /**
     * Row widths are decided by view type, so every color swatch row shares one width regardless
     * of its position in the list.
     */
    fun createSpanSizeLookup(): GridLayoutManager.SpanSizeLookup {
        return object : GridLayoutManager.SpanSizeLookup() {
            // Color swatches take a single span, every other item takes eight
            override fun getSpanSize(position: Int): Int {
                // Looked up on each call; the comparison relies on getItemViewType returning the
                // same index that indexOfType reports for ColorSearchRefinementValue.
                val colorTypeIndex = indexOfType(ColorSearchRefinementValue::class)
                return if (getItemViewType(position) == colorTypeIndex) {
                    1
                } else {
                    8
                }
            }
        }
    }

    /**
     * Rebuilds the list in a fixed order: selected chips, draroRix, price range, then each group
     * header directly followed by its values. This method makes no notify call and does not
     * republish the count.
     */
    fun setFilters(data: ShopProductSearchFilters) {
        val items = items
        // Clearing first means a second call replaces the list rather than appending to it.
        items.clear()
        addAll2(data.selectedRefinements)
        addAll2(data.draroRix)
        addAll2(data.priceRefinements)
        val priceOptionsRefinements = data.priceOptionsRefinements
        for (refinement in priceOptionsRefinements) {
            items.add(refinement)
            addAll2(refinement.values)
        }
        val colorRefinements = data.colorRefinements
        for (refinement in colorRefinements) {
            items.add(refinement)
            addAll2(refinement.values)
        }
        val productRatingsRefinements = data.productRatingsRefinements
        // Only the first rating refinement is shown; any further ones in productRatingsRefinements
        // are ignored, and an empty list adds no rating section.
        val ratingRefinement = productRatingsRefinements.firstOrNull()
        if (ratingRefinement != null) {
            items.add(ratingRefinement)
            addAll2(ratingRefinement.values)
        }
        val customRefinements = data.customRefinements
        for (refinement in customRefinements) {
            items.add(refinement)
            addAll2(refinement.values)
        }
    }

    /**
     * Counts values, not refinements. For example, if selectedFilters yields a brand holding 2
     * values and a color holding 1, the published count is 3.
     */
    private fun updateSelectedCount() {
        val selected = selectedFilters
        val result = mutableListOf<Any?>()
        for (refinement in selected) {
            result.addAll(refinement.values)
        }
        val selectedValues = result
        selectedCounter.publish(selectedValues.size)
    }

    /**
     * Acts as a single choice across every price option row in the list, even if they sit under
     * different headers. Null is ignored. Unlike selectRating, this path makes no
     * trackFiltersChange call.
     */
    private fun selectPriceOption(priceOption: PriceOptionSearchRefinementValue?) {
        if (priceOption == null) return
        val items = items
        val priceOptions = mutableListOf<PriceOptionSearchRefinementValue>()
        for (item in items) {
            if (item is PriceOptionSearchRefinementValue) {
                priceOptions.add(item)
            }
        }
        // Every option is deselected first, so after the loop exactly the tapped option is
        // selected, even if it was already selected.
        for (option in priceOptions) {
            option.isSelected = false
        }
        priceOption.isSelected = true
        notifyDataSetChanged()
        updateSelectedCount()
    }

    /**
     * Same single-choice pattern as selectPriceOption, applied to all rating value rows. Tapping
     * the selected rating keeps it selected rather than toggling it off.
     */
    private fun selectRating(rating: ProductRatingSearchRefinementValue?) {
        if (rating == null) return
        val items = items
        val ratings = mutableListOf<ProductRatingSearchRefinementValue>()
        for (item in items) {
            if (item is ProductRatingSearchRefinementValue) {
                ratings.add(item)
            }
        }
        for (r in ratings) {
            r.isSelected = false
        }
        rating.isSelected = true
        // Tracked after the selection flags change, so the reported value is the newly chosen
        // rating.
        trackFiltersChange(rating.categoryLabel, rating.value)
        notifyDataSetChanged()
        updateSelectedCount()
    }

    /**
     * Shared by color swatch, custom checkbox and selected chip rows. It toggles in place,
     * republishes the count, tracks the change, and then redraws only the row found by identity in
     * `items`.
     */
    private fun toggleColorValue(refinementValue: ShopProductSearchRefinementValue, categoryLabel: String, label: String) {
        refinementValue.toggleSelection()
        updateSelectedCount()
        trackFiltersChange(categoryLabel, label)
        val index = items.indexOf(refinementValue)
        notifyItemChanged(index)
    }

    /**
     * The click listener reads `item` at click time, so it always acts on whatever brand
     * refinement the holder is currently bound to.
     */
    inner class BrandRefinementViewHolder(binding: ItemProductBrandRefinementBinding) : BaseViewHolder(binding) {
        init {
            binding.brandInput.setOnClickListener {
                brandsSelectedAction(item as BrandSearchRefinement)
            }
        }

        override fun bindData(item: Any) {
            bindBrand(item as BrandSearchRefinement)
        }

        protected fun bindBrand(brand: BrandSearchRefinement) {
            val binding = getBinding() as ItemProductBrandRefinementBinding
            // The text field shows a summary of the chosen brands rather than accepting typed
            // input; taps open the external picker instead.
            binding.brandInput.setText(brand.selectedValuesLabel())
        }
    }

    inner class ColorHeaderViewHolder(binding: ItemProductCustomRefinementHeaderBinding) : BaseViewHolder(binding) {
        override fun bindData(item: Any) {
            bindColorHeader(item as ColorSearchRefinement)
        }

        protected fun bindColorHeader(colorHeader: ColorSearchRefinement) {
            val binding = getBinding() as ItemProductCustomRefinementHeaderBinding
            binding.headerText.setText(colorHeader.label)
        }
    }

    /**
     * A tap passes the bound value twice, once as the toggleable type and once for its labels.
     */
    inner class ColorRefinementViewHolder(binding: ItemProductColorRefinementBinding) : BaseViewHolder(binding) {
        init {
            itemView.setOnClickListener {
                val refValue = item as ShopProductSearchRefinementValue
                val colorValue = item as ColorSearchRefinementValue
                toggleColorValue(refValue, colorValue.categoryLabel, colorValue.label)
            }
        }

        override fun bindData(item: Any) {
            bindColorValue(item as ColorSearchRefinementValue)
        }

        protected fun bindColorValue(colorValue: ColorSearchRefinementValue) {
            val binding = getBinding() as ItemProductColorRefinementBinding
            // description must be a string that Color.parseColor accepts, such as "#FF0000".
            // Otherwise parseColor throws IllegalArgumentException and binding fails.
            binding.colorSwatch.setBackgroundColor(Color.parseColor(colorValue.description))
            // The 4px border takes the swatch's own color when selected and the surface color
            // otherwise, so an unselected swatch shows no visible ring.
            val color = if (colorValue.isSelected) {
                Color.parseColor(colorValue.description)
            } else {
                ContextCompat.getColor(itemView.context, R.color.background_surface)
            }
            // The container's background must be a GradientDrawable for this cast and setStroke to
            // work.
            val drawable = binding.colorContainer.background as GradientDrawable
            drawable.setStroke(4, color)
            // Activated state lets state-list resources on the row react to the selection as well.
            itemView.isActivated = colorValue.isSelected
        }
    }

    inner class CustomHeaderViewHolder(binding: ItemProductCustomRefinementHeaderBinding) : BaseViewHolder(binding) {
        override fun bindData(item: Any) {
            bindCustomHeader(item as CustomSearchRefinement)
        }

        protected fun bindCustomHeader(customHeader: CustomSearchRefinement) {
            val binding = getBinding() as ItemProductCustomRefinementHeaderBinding
            binding.headerText.setText(customHeader.label)
        }
    }

    /**
     * Checkbox rows for generic refinement values reuse the same toggle, count and track path as
     * color swatches.
     */
    inner class CustomRefinementViewHolder(binding: ItemProductCustomRefinementBinding) : BaseViewHolder(binding) {
        init {
            binding.checkboxRow.setOnCheckboxClickedListener {
                val refValue = item as ShopProductSearchRefinementValue
                val customValue = item as SearchRefinementValue
                toggleColorValue(refValue, customValue.categoryLabel, customValue.label)
            }
        }

        override fun bindData(item: Any) {
            bindCustomValue(item as SearchRefinementValue)
        }

        /**
         * The checkbox state is driven entirely by isSelected at bind time, so a recycled holder
         * cannot keep the previous row's tick.
         */
        protected fun bindCustomValue(customValue: SearchRefinementValue) {
            val binding = getBinding() as ItemProductCustomRefinementBinding
            binding.checkboxRow.setText(customValue.label)
            binding.checkboxRow.setChecked(customValue.isSelected)
        }
    }

    /**
     * Price options reuse the star rating widget as a labelled radio-style row.
     */
    inner class PriceOptionRefinementViewHolder(binding: ItemPriceOptionRefinementBinding) : BaseViewHolder(binding) {
        init {
            itemView.setOnClickListener {
                val priceOption = item as PriceOptionSearchRefinementValue
                selectPriceOption(priceOption)
            }
        }

        override fun bindData(item: Any) {
            bindPriceOptionValue(item as PriceOptionSearchRefinementValue)
        }

        protected fun bindPriceOptionValue(priceOptionValue: PriceOptionSearchRefinementValue) {
            val binding = getBinding() as ItemPriceOptionRefinementBinding
            binding.optionStars.setLabel(priceOptionValue.label)
            binding.optionStars.setChecked(priceOptionValue.isSelected)
            // The rating bar is hidden because price options have only a label and a checked
            // state.
            binding.optionStars.binding.ratingBar.hide()
        }
    }

    inner class PriceOptionsHeaderViewHolder(binding: ItemProductCustomRefinementHeaderBinding) : BaseViewHolder(binding) {
        override fun bindData(item: Any) {
            bindPriceOptionsHeader(item as PriceOptionsSearchRefinement)
        }

        protected fun bindPriceOptionsHeader(priceOptionsHeader: PriceOptionsSearchRefinement) {
            val binding = getBinding() as ItemProductCustomRefinementHeaderBinding
            binding.headerText.setText(priceOptionsHeader.label)
        }
    }

    /**
     * The two listeners edit minPrice and maxPrice of the bound refinement directly, without
     * redrawing the row, so the field being typed in keeps its focus and cursor.
     */
    inner class PriceRefinementViewHolder(binding: ItemProductPriceRefinementBinding) : BaseViewHolder(binding) {
        init {
            binding.priceFromLayout.addTextChangeListener {
                val priceRef = item as PriceSearchRefinement
                // The inequality check skips callbacks whose text already equals the stored price,
                // such as one raised when bindPriceRange writes the same value back. Without it, a
                // rebind would be tracked as a user change.
                if (it != priceRef.minPrice) {
                    priceRef.minPrice = it
                    notifyPriceChanged()
                }
            }
            binding.priceToLayout.addTextChangeListener {
                val priceRef = item as PriceSearchRefinement
                if (it != priceRef.maxPrice) {
                    priceRef.maxPrice = it
                    notifyPriceChanged()
                }
            }
        }

        /**
         * Called after every real edit of either bound. It reports both bounds through
         * toAnalyticsPrices, recomputes which price ranges count as selected from the current
         * values, and republishes the count.
         */
        private fun notifyPriceChanged() {
            val priceRef = item as PriceSearchRefinement
            trackFiltersChange(priceRef.label, toAnalyticsPrices(priceRef))
            priceRef.updatePriceRangesSelections(priceRef.values.extractPricesAsRanges())
            updateSelectedCount()
        }

        override fun bindData(item: Any) {
            bindPriceRange(item as PriceSearchRefinement)
        }

        protected fun bindPriceRange(priceRange: PriceSearchRefinement) {
            val binding = getBinding() as ItemProductPriceRefinementBinding
            // Writing both fields from the model keeps a recycled holder from showing the previous
            // row's prices.
            binding.priceFromInput.setText(priceRange.minPrice)
            binding.priceToInput.setText(priceRange.maxPrice)
        }
    }

    inner class RatingHeaderViewHolder(binding: ItemProductCustomRefinementHeaderBinding) : BaseViewHolder(binding) {
        override fun bindData(item: Any) {
            bindRatingHeader(item as ProductRatingSearchRefinement)
        }

        protected fun bindRatingHeader(ratingHeader: ProductRatingSearchRefinement) {
            val binding = getBinding() as ItemProductCustomRefinementHeaderBinding
            binding.headerText.setText(ratingHeader.label)
        }
    }

    /**
     * A tap routes through selectRating, so the single-choice rule and analytics apply here and
     * not in the holder.
     */
    inner class RatingRefinementViewHolder(binding: ItemProductRatingRefinementBinding) : BaseViewHolder(binding) {
        init {
            itemView.setOnClickListener {
                val rating = item as ProductRatingSearchRefinementValue
                selectRating(rating)
            }
        }

        override fun bindData(item: Any) {
            bindRatingValue(item as ProductRatingSearchRefinementValue)
        }

        protected fun bindRatingValue(ratingValue: ProductRatingSearchRefinementValue) {
            val binding = getBinding() as ItemProductRatingRefinementBinding
            binding.stars.setLabel(ratingValue.label)
            binding.stars.setChecked(ratingValue.isSelected)
            // ratingValue is nullable. When it is null, setRatingValue is not called and the stars
            // widget keeps whatever value it already had.
            val rating = ratingValue.ratingValue
            if (rating != null) {
                // Converting through Double turns whatever numeric type ratingValue has into the
                // Float the widget expects.
                val ratingFloat = rating.toDouble().toFloat()
                binding.stars.setRatingValue(ratingFloat)
            }
        }
    }

    /**
     * Selected chips at the top of the list let the user remove a choice without scrolling to its
     * group.
     */
    inner class SelectedRefinementViewHolder(binding: ItemProductSelectedRefinementBinding) : BaseViewHolder(binding) {
        init {
            binding.checkboxRow.setOnCheckboxClickedListener {
                // selectableValue may be null, in which case the tap does nothing.
                val selectableValue = (item as SelectedSearchRefinement).selectableValue()
                if (selectableValue != null) {
                    // Every chip is tracked under the color category string resource, whichever
                    // refinement it came from.
                    val categoryLabel = itemView.context.getString(R.string.refinement_color_category)
                    toggleColorValue(selectableValue, categoryLabel, (item as SelectedSearchRefinement).label)
                }
            }
        }

        override fun bindData(item: Any) {
            bindSelectedRefinement(item as SelectedSearchRefinement)
        }

        protected fun bindSelectedRefinement(selectedRefinement: SelectedSearchRefinement) {
            val binding = getBinding() as ItemProductSelectedRefinementBinding
            binding.checkboxRow.setText(selectedRefinement.label)
            // The checkbox shows whether the refinement still has any selected value, not the
            // state of one specific value.
            binding.checkboxRow.setChecked(selectedRefinement.hasSelectedValues())
        }
    }
}
