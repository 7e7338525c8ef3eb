/*
 * Binds one PollItem to a click callback: each ActionButton it receives goes, with that item, to
 * the holder's onActionButtonClick.
 */
package app.chat.ui

import app.media.ActionButton
import profileaddress.PollItem

internal class MessageActionForwarder(val adapter: HorizontalActionsViewHolder, val item: PollItem) : (ActionButton) -> Unit {

    override fun invoke(actionButton: ActionButton) {
        adapter.onActionButtonClick(item, actionButton)
    }
}
