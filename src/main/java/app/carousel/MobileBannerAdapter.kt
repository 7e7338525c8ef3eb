/*
 * Shows carousel banners as a single-type list. Each CarouselBannerItem is inflated into a mobile
 * banner layout that takes its image and title from the item. A tap on the banner passes the
 * item's link to the onClick callback.
 */
package app.carousel

import app.recycler.BaseViewHolder
import app.recycler.ItemType
import app.recycler.TypedListAdapter
import app.ui.extensions.loadImageUrl
import pl.normerix.app.data.entities.CarouselBannerItem
import pl.normerix.app.databinding.CarouselMobileBannerItemBinding

class MobileBannerAdapter(
    private val onClick: (link :String) -> Unit,
) : TypedListAdapter() {

    override fun getItemTypes(): List<ItemType<*>> = delegates

    private val delegates = listOf(
        ItemType(CarouselBannerItem::class, CarouselMobileBannerItemBinding::inflate, ::BannerViewHolder),
    )

    inner class BannerViewHolder(binding: CarouselMobileBannerItemBinding) : BaseViewHolder(binding) {

        override fun bindData(item: Any) {
            // The cast throws ClassCastException for any other item type, so only
            // CarouselBannerItem entries may be submitted.
            bindItem(item as CarouselBannerItem)
        }

        protected fun bindItem(item: CarouselBannerItem) {
            with(getBinding() as CarouselMobileBannerItemBinding) {
                imageBinding.image.loadImageUrl(item.imageUrl)
                text.setText(item.title)

                // The listener is replaced on every bind, so a recycled view reports the link of
                // the banner it shows now, not an earlier one.
                root.setOnClickListener {
                    onClick(item.link)
                }
            }
        }
    }
}
