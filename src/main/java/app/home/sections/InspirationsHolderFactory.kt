/*
 * Wraps an inspirations section binding in an inspirations view holder that belongs to the given
 * adapter instance.
 */
package app.home.sections

import pl.normerix.app.databinding.ItemSectionInspirationsBinding

internal class InspirationsHolderFactory(private val adapter: HomeSectionsAdapter) {
    fun createHolder(binding: ItemSectionInspirationsBinding): HomeSectionsAdapter.InspirationsViewHolder =
        adapter.InspirationsViewHolder(binding)
}
