/*
 * Adapts the fragment's navToMorePromotions method into a one-argument function value taking the
 * content id.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.data.entities.HomePageContentId

internal fun NavToMorePromotionsRef(receiver: HomeFragment): (HomePageContentId) -> Unit =
    { contentId: HomePageContentId -> receiver.navToMorePromotions(contentId) }
