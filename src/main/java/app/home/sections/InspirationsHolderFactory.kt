package app.home.sections

import pl.normerix.app.databinding.ItemSectionInspirationsBinding

internal class InspirationsHolderFactory(private val adapter: HomePageAdapter) {
    /**
     * Wraps an already inflated inspirations binding in a new holder.
     */
    fun createHolder(binding: ItemSectionInspirationsBinding): HomePageAdapter.InspirationsViewHolder =
        app.home.sections.InspirationsViewHolder(binding)
}
