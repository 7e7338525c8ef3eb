/*
 * Lists pay-by-link brands as selectable tiles, with one selected at a time. A tap clears
 * isSelected on every item and sets it on the tapped method. The list is then redrawn so each
 * tile's background follows its flag, and the method is passed to notifyItemSelected.
 */
package app.payment2

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.ui.extensions.loadImageUrl
import pl.normerix.app.R
import pl.normerix.app.data.entities.PayByLinkMethod
import pl.normerix.app.databinding.ItemPayByLinkBinding

class PayByLinkAdapter(
    private val notifyItemSelected: (PayByLinkMethod) -> Unit,
) : TypedListAdapter() {

    override fun getItemTypes(): List<ItemType<*>> = delegates
    private val delegates = listOf(
        ItemType(PayByLinkMethod::class, ItemPayByLinkBinding::inflate, ::PayByLinkViewHolder),
    )

    inner class PayByLinkViewHolder(binding: ItemPayByLinkBinding) : BaseViewHolder(binding) {

        // The listener is attached once per holder and reads item when the tap happens, so it
        // follows whatever method the holder was last bound to.
        init {
            binding.root.setOnClickListener {
                onMethodSelected(item as PayByLinkMethod)
            }
        }

        // Selection is updated before the callback runs, so the caller already sees isSelected
        // true on this method and false on the others.
        private fun onMethodSelected(method: PayByLinkMethod) {
            selectMethod(method)
            notifyItemSelected(method)
        }

        override fun bindData(item: Any) {
            bindItem(item as PayByLinkMethod)
        }

        protected fun bindItem(item: PayByLinkMethod) {
            with(getBinding() as ItemPayByLinkBinding) {
                logoImage.loadImageUrl(item.brandImageUrl)
                container.setBackgroundResource(if (item.isSelected) R.drawable.bg_selectable_paybylink_selected else R.drawable.bg_selectable_paybylink_normal)
            }
        }
    }


    /**
     * Flags are changed in place on the shared item objects, and notifyDataSetChanged rebinds
     * every row so the old tile loses its selected background. For example, with three methods and
     * the second selected, tapping the first leaves only the first flagged.
     */
    private fun selectMethod(method: PayByLinkMethod) {
        items.forEach { m -> (m as PayByLinkMethod).isSelected = false }
        method.isSelected = true
        notifyDataSetChanged()
    }


}
