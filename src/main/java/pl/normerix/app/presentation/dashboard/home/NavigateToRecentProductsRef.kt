/*
 * Adapts the fragment's navigateToRecentProducts method into a function value that forwards the
 * content id and title unchanged.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.data.entities.HomePageContentId

internal fun NavigateToRecentProductsRef(receiver: HomeFragment): (HomePageContentId, String) -> Unit =
    { contentId: HomePageContentId, title: String ->
        receiver.navigateToRecentProducts(contentId, title)
    }
