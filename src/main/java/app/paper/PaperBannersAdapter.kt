package app.paper

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.ui.extensions.loadImageUrl
import pl.normerix.app.data.entities.MobilePaper
import pl.normerix.app.data.entities.MobilePaperItem
import pl.normerix.app.databinding.ItemPaperBinding

/**
 * Pages of the home screen's paper (leaflet) section: one page per paper item, in the paper's
 * order, so a pager position is also an index into the paper's items.
 */
class PaperBannersAdapter(
    private val onPaperSelected: (MobilePaperItem) -> Unit
) : TypedListAdapter() {

    private val itemTypes = listOf(
        ItemType(MobilePaperItem::class, ItemPaperBinding::inflate, ::PaperViewHolder)
    )

    override fun getItemTypes(): List<ItemType<*>> = itemTypes

    fun bindPaper(paper: MobilePaper) {
        setItems(paper.items)
    }

    inner class PaperViewHolder(private val binding: ItemPaperBinding) : BaseViewHolder(binding) {

        init {
            itemView.setOnClickListener { onPaperSelected(item as MobilePaperItem) }
        }

        override fun bindData(item: Any) {
            val paper = item as MobilePaperItem
            binding.frontImage.loadImageUrl(paper.imageUrl)
            binding.label.text = paper.title
        }
    }
}
