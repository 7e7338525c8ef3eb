package app.home.sections

import pl.normerix.app.databinding.ItemSectionPromoWeeklyBinding

internal class PromoWeeklyHolderFactory(private val adapter: HomePageAdapter) {
    /**
     * Wraps an already inflated weekly promo binding in a new holder.
     */
    fun createHolder(binding: ItemSectionPromoWeeklyBinding): HomePageAdapter.PromoWeeklyViewHolder =
        app.home.sections.PromoWeeklyViewHolder(binding)
}
