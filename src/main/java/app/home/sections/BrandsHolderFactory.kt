/*
 * Builds a brands view holder as an inner-class instance tied to the adapter passed in.
 */
package app.home.sections

import pl.normerix.app.databinding.ItemShopMainBrandsBinding

internal class BrandsHolderFactory(private val adapter: HomeSectionsAdapter) {
    fun createHolder(binding: ItemShopMainBrandsBinding): HomeSectionsAdapter.BrandsViewHolder =
        adapter.BrandsViewHolder(binding)
}
