/*
 * Lists review sortings as radio rows through TypedListAdapter, with ProductReviewSorting as its
 * only item type, bound to the option row layout and view holder. submitOptions hands the list to
 * setItems, and each holder takes the radio's text from the option's label resource and its
 * checked state from isSelected. A tap anywhere on the row passes the bound option to
 * onOptionSelected; the adapter never changes the selection itself.
 */
package pl.normerix.app.presentation.product.reviews.sort

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import pl.normerix.app.data.entities.ProductReviewSorting
import pl.normerix.app.databinding.ItemSortingOptionBinding

/** The review sorting options as radio rows; a tapped row is handed to [onOptionSelected]. */
class SortingOptionsAdapter(
    private val onOptionSelected: (ProductReviewSorting) -> Unit
) : TypedListAdapter() {

    private val delegates = listOf(
        ItemType(ProductReviewSorting::class, ItemSortingOptionBinding::inflate, ::SortingOptionViewHolder))

    override fun getItemTypes(): List<ItemType<*>> = delegates

    fun submitOptions(options: List<ProductReviewSorting>) = setItems(options)

    inner class SortingOptionViewHolder(private val binding: ItemSortingOptionBinding) : BaseViewHolder(binding) {

        override fun bindData(data: Any) = with(binding) {
            val option = data as ProductReviewSorting
            radio.setText(itemView.context.getString(option.label))
            radio.setChecked(option.isSelected)
        }

        init {
            // The listener is set once per holder and reads item at tap time, so it reports
            // whichever option the holder is bound to at that moment.
            itemView.setOnClickListener { onOptionSelected(item as ProductReviewSorting) }
        }
    }
}
