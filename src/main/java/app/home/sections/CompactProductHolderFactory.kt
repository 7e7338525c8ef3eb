/*
 * Builds a recommendations view holder from a compact product row binding, tied to the given
 * adapter instance.
 */
package app.home.sections

import pl.normerix.app.databinding.ItemListProductCompactBinding

internal class CompactProductHolderFactory(private val adapter: HomeSectionsAdapter) {
    fun createHolder(binding: ItemListProductCompactBinding): HomeSectionsAdapter.RecommendationsViewHolder =
        adapter.RecommendationsViewHolder(binding)
}
