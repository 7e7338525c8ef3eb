/*
 * Shows ProductReviewRating entries as star checkboxes and reports how many of them are selected.
 * Each toggle writes its checked state back into the bound rating's isSelected. The adapter then
 * recounts the selected entries across the whole list and passes that number to selectedSize.
 */
package app.productreviews.filters

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import pl.normerix.app.data.entities.ProductReviewRating
import pl.normerix.app.databinding.ItemCellStarsCheckBoxBinding

class ProductReviewsFiltersAdapter(private val selectedSize: (Int) -> Unit) : TypedListAdapter() {

    private val itemTypes: List<ItemType<*>> = listOf(
        ItemType(
            ProductReviewRating::class,
            ItemCellStarsCheckBoxBinding::inflate,
            ::RatingViewHolder,
        )
    )

    override fun getItemTypes(): List<ItemType<*>> = itemTypes

    inner class RatingViewHolder(binding: ItemCellStarsCheckBoxBinding) : BaseViewHolder(binding) {

        init {
            // The listener is set once per holder and reads the holder's current item when it
            // fires, so it follows whatever entry was bound last.
            binding.starsCheckBox.setOnCheckedChangeListener { _, isChecked ->
                (item as ProductReviewRating).isSelected = isChecked
                val selectedRatings = selectedRatings()
                selectedSize.invoke(selectedRatings.size)
            }
        }

        override fun bindData(item: Any) {
            bind(item as ProductReviewRating)
        }

        protected fun bind(item: ProductReviewRating) {
            with(getBinding() as ItemCellStarsCheckBoxBinding) {
                // cellCheckboxName is parsed as the star value, so it must be a numeric string;
                // otherwise toFloat throws NumberFormatException.
                starsCheckBox.setRating(item.cellCheckboxName.toFloat())
                starsCheckBox.setChecked(item.isSelected)
            }
        }
    }

    /**
     * Filters the adapter's full item list, not only the visible rows. Every item is cast, so the
     * list must hold only ProductReviewRating entries.
     */
    fun selectedRatings() = items.filter { (it as ProductReviewRating).isSelected }
}
