package app.brands.carousel

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.ui.extensions.loadImageUrl
import pl.normerix.app.R
import pl.normerix.app.data.entities.ShopCategory
import pl.normerix.app.databinding.ItemBrandCarouselBinding

class BrandCarouselAdapter(
    private val selectedAction: (item: ShopCategory) -> Unit
) : TypedListAdapter() {

    /**
     * One item type only: every row is a ShopCategory.
     */
    override val itemTypes: List<ItemType<*, *>> = listOf(
        ItemType(
            ShopCategory::class,
            ItemBrandCarouselBinding::inflate,
            this::BrandViewHolder
        )
    )

    inner class BrandViewHolder(binding: ItemBrandCarouselBinding) :
        BaseViewHolder<ShopCategory, ItemBrandCarouselBinding>(binding) {

        init {
            // The lambda reads item when the row is clicked, not when the holder is created, so
            // one listener serves whichever item is bound.
            itemView.setOnClickListener { selectedAction(item) }
        }

        override fun bind(item: ShopCategory) {
            binding.image.loadImageUrl(item.thumbnail, R.drawable.product_placeholder)
        }
    }
}
