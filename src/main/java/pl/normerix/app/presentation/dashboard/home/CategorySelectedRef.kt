/*
 * Adapts the fragment's categorySelected method into a two-argument function value that forwards
 * content id and category unchanged.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.data.entities.HomePageContentId
import pl.normerix.app.data.entities.ShopCategory

internal fun CategorySelectedRef(receiver: HomeFragment): (
    HomePageContentId,
    ShopCategory
) -> Unit = { contentId: HomePageContentId, category: ShopCategory ->
    receiver.categorySelected(contentId, category)
}
