/*
 * Turns a weekly promo section binding into a weekly promo view holder owned by the given adapter
 * instance.
 */
package app.home.sections

import pl.normerix.app.databinding.ItemSectionPromoWeeklyBinding

internal class PromoWeeklyHolderFactory(private val adapter: HomeSectionsAdapter) {
    fun createHolder(binding: ItemSectionPromoWeeklyBinding): HomeSectionsAdapter.PromoWeeklyViewHolder =
        adapter.PromoWeeklyViewHolder(binding)
}
