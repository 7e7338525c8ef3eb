/*
 * Shows a text item. The bubble view is styled by the item's author through the view styler, the
 * item's text is set as its message, and taps on it are passed to messageBubbleClicked.
 */
package app.chat.ui

import androidx.recyclerview.widget.RecyclerView
import ai.priledex.obfs.binding.TextMessageBinding
import app.style.ViewStyler
import profileaddress.TextItem

internal class TextMessageViewHolder(
    val binding: TextMessageBinding,
    val onRetryButtonClick: (TextItem) -> Unit,
    val messageBubbleClicked: (TextItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private val bubbleStyle by lazy { DividerSupplier() }
    private val avatarStyle: ViewStyler by lazy { BubbleStyleSupplier() }

    fun bind(textItem: TextItem) {
        // Styling runs on every bind, ahead of the text and listener, so a recycled holder takes
        // on the new author's look; the lambda captures this textItem.
        avatarStyle.styleMessageBubble(textItem.author, binding.root, binding.textMessageBubbleView)
        binding.textMessageBubbleView.message = textItem.text
        binding.textMessageBubbleView.setOnClickListener { messageBubbleClicked(textItem) }
    }

    private companion object {

        const val ZERO = 0
    }
}
