/*
 * Shows refinement values as button rows with no headers or sections. Tapping a row flips the
 * value's isSelected flag, redraws that row, then passes the value to onSelectionChanged.
 */
package drarorix

import pl.normerix.app.data.entities.SearchRefinementValue
import pl.normerix.app.data.entities.ShopProductSearchRefinementValue
import pl.normerix.app.databinding.ItemBrandSelectedRefinementValueBinding
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter

class ShopSelectedDraroRixAdapter(
    private val onSelectionChanged: (ShopProductSearchRefinementValue) -> Unit
) : TypedListAdapter() {

    private val delegates = listOf(
        ItemType(
            SearchRefinementValue::class,
            ItemBrandSelectedRefinementValueBinding::inflate,
            this::SelectedValueViewHolder
        )
    )

    override fun getItemTypes(): List<ItemType<*>> {
        return delegates
    }

    private fun toggleValue(value: ShopProductSearchRefinementValue?) {
        if (value == null) return
        // Toggle selection state
        value.isSelected = !value.isSelected
        // Trigger UI refresh for the changed item
        val position = items.indexOf(value)
        notifyItemChanged(position)
    }

    inner class SelectedValueViewHolder(private val binding: ItemBrandSelectedRefinementValueBinding) :
        BaseViewHolder(binding) {

        init {
            // The whole row is the tap target, and the toggle runs before the callback, so the
            // caller receives the value with its updated isSelected.
            itemView.setOnClickListener {
                val value = item as ShopProductSearchRefinementValue
                toggleValue(value)
                onSelectionChanged(value)
            }
        }

        override fun bindData(data: Any) {
            bindValue(data as SearchRefinementValue)
        }

        /**
         * Only the label is bound here; this row does not show the selection flag.
         */
        protected fun bindValue(item: SearchRefinementValue) {
            binding.button.setText(item.label)
        }
    }
}
