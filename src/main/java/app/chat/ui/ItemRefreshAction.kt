/*
 * Invoking it calls the holder's onPlayVideoButtonClick with the stored GifItem and its media.
 */
package app.chat.ui

import profileaddress.GifItem

internal class ItemRefreshAction(val adapter: VideoFileItemViewHolder, val item: GifItem) : () -> Unit {

    override fun invoke() {
        adapter.onPlayVideoButtonClick(item, item.media)
    }
}
