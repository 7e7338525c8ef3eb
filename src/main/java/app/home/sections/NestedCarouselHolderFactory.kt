package app.home.sections

import pl.normerix.app.databinding.ItemProductCarouselNestedBinding

internal class NestedCarouselHolderFactory(private val adapter: HomePageAdapter) {
    /**
     * Wraps an already inflated nested carousel binding in a new holder.
     */
    fun createHolder(binding: ItemProductCarouselNestedBinding): HomePageAdapter.PromotionViewHolder =
        app.home.sections.PromotionViewHolder(binding)
}
