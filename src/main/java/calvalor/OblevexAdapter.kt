package calvalor

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.ui.extensions.loadFirstImage
import pl.normerix.app.R
import pl.normerix.app.data.entities.NoveltyItem
import pl.normerix.app.databinding.ItemBannerCategoryBinding

class OblevexAdapter(
    private val onItemClicked: (NoveltyItem) -> Unit
) : TypedListAdapter() {

    private val itemTypes = listOf(
        ItemType(NoveltyItem::class, ItemBannerCategoryBinding::inflate) {
            NoveltyViewHolder(it)
        }
    )

    override fun getItemTypes(): List<ItemType<*>> = itemTypes

    /**
     * It is inner so the holder can call the adapter's onItemClicked.
     */
    inner class NoveltyViewHolder(private val binding: ItemBannerCategoryBinding) :
        BaseViewHolder(binding) {

        init {
            // The item is read at click time, not captured here, so a recycled holder reports the
            // item it was last bound to.
            itemView.setOnClickListener {
                val item = item as NoveltyItem
                onItemClicked(item)
            }
        }

        override fun bindData(item: Any) {
            item as NoveltyItem
            binding.image.loadFirstImage(item.image, R.drawable.transparent_background)
        }
    }
}
