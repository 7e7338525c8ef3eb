/*
 * Recycler adapter that shows MivoNexItem entries as image banners. getItemTypes registers the one
 * item type together with its binding inflater and its holder factory. Each ViewHolder loads its
 * item's image when bound and forwards clicks on its root view to onClick.
 */
package app.welrevio

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.ui.extensions.loadImageUrl
import pl.normerix.app.data.entities.MivoNexItem
import pl.normerix.app.databinding.ItemBannerCategoryBinding

class MivoNexAdapter(
    private val onClick: (MivoNexItem) -> Unit,
) : TypedListAdapter() {

    /**
     * Only MivoNexItem is registered, so every row uses the banner layout.
     */
    override fun getItemTypes(): List<ItemType<*>> = listOf(
        ItemType(
            MivoNexItem::class,
            ItemBannerCategoryBinding::inflate,
            { ViewHolder(it) },
        )
    )

    inner class ViewHolder(private val binding: ItemBannerCategoryBinding) : BaseViewHolder(binding) {

        override fun bindData(item: Any) {
            // Any item that is not a MivoNexItem throws ClassCastException here.
            bindItem(item as MivoNexItem)
        }

        protected fun bindItem(item: MivoNexItem) {
            binding.imageView.loadImageUrl(item.image)
        }

        init {
            binding.root.setOnClickListener {
                // The item is read when the click happens, not when init runs. This lets the
                // single listener follow the holder as it is rebound.
                onClick(item as MivoNexItem)
            }
        }
    }
}
