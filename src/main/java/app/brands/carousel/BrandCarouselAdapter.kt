/*
 * Shows ShopCategory entries as thumbnail tiles in a typed list adapter and reports taps through
 * selectedAction. Its single ItemType ties ShopCategory to the binding inflater and the holder
 * constructor, so every holder binds that one type.
 */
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

    private val itemTypes: List<ItemType<*>> = listOf(
        ItemType(
            ShopCategory::class,
            ItemBrandCarouselBinding::inflate,
            this::BrandViewHolder
        )
    )

    override fun getItemTypes(): List<ItemType<*>> = itemTypes

    inner class BrandViewHolder(private val binding: ItemBrandCarouselBinding) :
        BaseViewHolder(binding) {

        init {
            // Set once per holder, but item is read inside the lambda, so each tap passes the
            // value held at click time rather than at creation.
            itemView.setOnClickListener { selectedAction(item as ShopCategory) }
        }

        override fun bindData(item: Any) {
            item as ShopCategory
            binding.image.loadImageUrl(item.thumbnail, placeholder = R.drawable.product_placeholder)
        }
    }
}
