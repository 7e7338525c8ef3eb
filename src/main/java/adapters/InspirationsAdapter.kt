/*
 * Registers one item type that binds each InspirationItem into an ItemInspirationBinding row,
 * filling in its title and loading its image URL.
 */
package adapters

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.ui.extensions.loadImageUrl
import pl.normerix.app.data.entities.InspirationItem
import pl.normerix.app.databinding.ItemInspirationBinding

/** The list of inspiration articles under the featured one; a tap on an article passes it to onClick. */
class InspirationsAdapter(
    private val onClick: (InspirationItem) -> Unit,
) : TypedListAdapter() {

    private val types = listOf(
        ItemType(InspirationItem::class, ItemInspirationBinding::inflate, ::InspirationViewHolder),
    )

    override fun getItemTypes(): List<ItemType<*>> = types

    inner class InspirationViewHolder(private val binding: ItemInspirationBinding) : BaseViewHolder(binding) {

        override fun bindData(item: Any) {
            // Only InspirationItem is registered in types, so any other item would fail this cast
            // with ClassCastException.
            val inspiration = item as InspirationItem
            binding.inspirationTitle.text = inspiration.title
            binding.inspirationImage.loadImageUrl(inspiration.imageUrl)
            // The listener is set on every bind, so a recycled holder reports the item it now
            // shows rather than an earlier one.
            binding.root.setOnClickListener { onClick(inspiration) }
        }
    }
}
