/*
 * Shows homepage banner items through an InfiniteAdapter that registers a single item type bound
 * to BannerViewHolder. setBanner stores the whole banner and hands its items to the adapter, so a
 * tap can report the banner's cardId together with the tapped item.
 */
package pl.normerix.app.presentation.dashboard.home

import app.recycler.BaseViewHolder
import app.recycler.InfiniteAdapter
import app.recycler.ItemType
import app.ui.extensions.loadImageUrl
import pl.normerix.app.data.entities.HomepageBanner
import pl.normerix.app.data.entities.HomepageBannerItem
import pl.normerix.app.databinding.ItemBannerHomepageBinding

class HomePageBannersAdapter(
    private val onSelectedAction: (cardId: String?, bannerItem: HomepageBannerItem) -> Unit
) : InfiniteAdapter() {

    private val itemDelegates = listOf(
        ItemType(HomepageBannerItem::class, ItemBannerHomepageBinding::inflate, this::BannerViewHolder)
    )
    /**
     * Stays null until setBanner is called, so a tap before then reports a null cardId.
     */
    private var banner: HomepageBanner? = null

    override fun getItemTypes(): List<ItemType<*>> = itemDelegates

    fun setBanner(homepageBanner: HomepageBanner) {
        banner = homepageBanner
        setItems(homepageBanner.items)
    }

    inner class BannerViewHolder(
        private val binding: ItemBannerHomepageBinding
    ) : BaseViewHolder(binding) {

        init {
            itemView.setOnClickListener {
                // banner and item are read when the tap happens, not when the holder is created.
                onSelectedAction(banner?.cardId, item as HomepageBannerItem)
            }
        }

        override fun bindData(data: Any) {
            // The cast relies on HomepageBannerItem being the only type registered for this
            // holder.
            showImage(data as HomepageBannerItem)
        }

        protected fun showImage(item: HomepageBannerItem) {
            val imageView = binding.imageView
            imageView.loadImageUrl(item.imageUrl, 2131361806)
        }
    }
}
