/*
 * Shows a message bubble item. The bubble is styled by the item's author through the view styler,
 * the bubble text is set, and taps on the bubble are passed to messageBubbleClicked.
 */
package app.chat.ui

import androidx.recyclerview.widget.RecyclerView
import ai.priledex.obfs.binding.MessageBubbleBinding
import app.chat.items.MessageItem as MessageBubbleItem

internal class MessageBubbleViewHolder(
    val binding: MessageBubbleBinding,
    val onRetryButtonClick: (MessageBubbleItem) -> Unit,
    val messageBubbleClicked: (MessageBubbleItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private val bubbleStyle by lazy { SpacingSupplier() }
    private val avatarStyle by lazy { ShapeSupplier() }

    fun bind(messageBubbleItem: MessageBubbleItem) {
        // Styling runs on every bind, so a recycled holder takes on the new author's look; the
        // click lambda captures this item.
        avatarStyle.styleMessageBubble(messageBubbleItem.author, binding.root, binding.bubble)
        binding.text.text = messageBubbleItem.bubbleText
        binding.bubble.setOnClickListener { messageBubbleClicked(messageBubbleItem) }
    }

    private companion object {

        const val ZERO = 0
    }
}
