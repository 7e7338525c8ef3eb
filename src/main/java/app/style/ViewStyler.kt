package app.style

import ai.priledex.ui.view.RoundedFrameLayout
import ai.priledex.ui.view.TextRoundedFrameLayout
import android.view.View
import app.model.EmptyTimestamp
import app.model.Timestamp
import provider.ColorsProvider

/** Gives the chat list's rows the chat's current colours. */
class ViewStyler(private val colorsProvider: ColorsProvider) {

    /** A row lies on the chat's surface colour. */
    fun styleItemRoot(root: View) {
        root.setBackgroundColor(colorsProvider.colors().surfaceColor)
    }

    /**
     * The user's own message (an [EmptyTimestamp] author) gets the sent bubble's fill and text
     * colour; a consultant's message the incoming bubble's fill, the primary text colour and the
     * link colour.
     */
    fun styleMessageBubble(author: Timestamp, root: View, bubble: RoundedFrameLayout) {
        val colors = colorsProvider.colors()
        val sent = author is EmptyTimestamp
        styleItemRoot(root)
        bubble.setBackgroundColorType(if (sent) colors.sentMessageBackgroundColor else colors.incomingMessageBackgroundColor)
        if (bubble is TextRoundedFrameLayout) {
            bubble.messageTextColor = if (sent) colors.sentMessageTextColor else colors.primaryTextColor
            bubble.setLinksTextColor(if (sent) colors.sentMessageTextColor else colors.linkColor)
        }
    }
}
