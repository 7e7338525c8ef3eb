/*
 * Lists SortingOption items as radio rows; tapping a row makes that option the only selected one,
 * redraws the list and reports it through onItemSelected. The selection is kept in each option's
 * own isSelected flag, so the adapter changes the option objects it was given rather than a copy
 * of its own.
 */
package shop.sorting

import android.view.View
import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import pl.normerix.app.data.entities.SortingOption
import pl.normerix.app.databinding.ItemSortingOptionBinding

class ShopSortingOptionsAdapter(
    private val onItemSelected: (SortingOption) -> Unit
) : TypedListAdapter() {

    private val delegates = listOf(
        ItemType(SortingOption::class, ItemSortingOptionBinding::inflate, ::SortingOptionViewHolder))

    override fun getItemTypes(): List<ItemType<*>> = delegates

    /**
     * The cast holds because SortingOption is the only registered item type. Clearing every flag
     * first leaves exactly one selected; the full rebind then unchecks the old radio, and the
     * callback runs last so it sees the updated flags.
     */
    private fun select(option: SortingOption) {
        items.forEach {
            (it as SortingOption).isSelected = false
        }

        option.isSelected = true
        notifyDataSetChanged()
        onItemSelected(option)
    }

    inner class SortingOptionViewHolder(private val binding: ItemSortingOptionBinding) : BaseViewHolder(binding) {

        protected fun bindOption(item: SortingOption) = with(binding) {
            radio.setText(item.getLabelString(itemView.context))
            // The checked state is set from the flag on each bind, so a recycled row never keeps
            // an earlier row's state.
            radio.setChecked(item.isSelected)
        }

        override fun bindData(data: Any) = bindOption(data as SortingOption)

        fun boundOption() = item as SortingOption

        init {
            itemView.setOnClickListener { onItemClick(this@ShopSortingOptionsAdapter, this@SortingOptionViewHolder, it) }
        }
    }

    private fun onItemClick(adapter: ShopSortingOptionsAdapter, holder: SortingOptionViewHolder, view: View?) {
        adapter.select(holder.boundOption())
    }
}
