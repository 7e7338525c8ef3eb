/*
 * Passes a tapped chat item to the view model's selectItem, run inside launchWithCallbacks.
 */
package app.chat

import ui.binding.launchWithCallbacks
import app.chat.items.ChatItem

class ItemClickAction(private val fragment: ChatFragment) : (ChatItem) -> Unit {
    override fun invoke(item: ChatItem): Unit = with(fragment) {
        with(getViewModel()) { launchWithCallbacks { selectItem(item) } }
    }
}
