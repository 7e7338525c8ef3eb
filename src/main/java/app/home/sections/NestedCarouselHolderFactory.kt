/*
 * Turns a nested product carousel binding into a promotion view holder owned by the given adapter
 * instance.
 */
package app.home.sections

import pl.normerix.app.databinding.ItemProductCarouselNestedBinding

internal class NestedCarouselHolderFactory(private val adapter: HomeSectionsAdapter) {
    fun createHolder(binding: ItemProductCarouselNestedBinding): HomeSectionsAdapter.PromotionViewHolder =
        adapter.PromotionViewHolder(binding)
}
