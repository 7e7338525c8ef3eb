package app.home.sections

import pl.normerix.app.databinding.ItemShopMainBrandsBinding

internal class BrandsHolderFactory(private val adapter: HomePageAdapter) {
    /**
     * Wraps an already inflated brands binding in a new holder.
     */
    fun createHolder(binding: ItemShopMainBrandsBinding): HomePageAdapter.BrandsViewHolder =
        app.home.sections.BrandsViewHolder(binding)
}
