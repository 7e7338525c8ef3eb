/*
 * Adapts the fragment's trackArticleClick method into a three-argument function value forwarding
 * item, title and list position unchanged.
 */
package pl.normerix.app.presentation.dashboard.home

import pl.normerix.app.data.entities.InspirationItem

internal fun TrackArticleClickRef(receiver: HomeFragment): (
    InspirationItem,
    String,
    Int
) -> Unit = { item: InspirationItem, title: String, position: Int ->
    receiver.trackArticleClick(item, title, position)
}
