package app.chat.ui

import androidx.recyclerview.widget.RecyclerView
import ai.priledex.obfs.binding.MessageBubbleBinding
import app.chat.model.MessageBubbleItem

internal class MessageBubbleViewHolder(
    val binding: MessageBubbleBinding,
    val onRetryButtonClick: (MessageBubbleItem) -> Unit,
    val messageBubbleClicked: (MessageBubbleItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private val bubbleStyle by lazy { MessageBubbleColorsSupplier() }
    private val avatarStyle by lazy { MessageBubbleStylerSupplier() }

    fun bind(messageBubbleItem: MessageBubbleItem) {
        // Replaced on each bind so a recycled holder reports the current item, not the previous
        // one.
        binding.messageBubbleView.setOnClickListener { messageBubbleClicked(messageBubbleItem) }
    }

    private companion object {

        const val ZERO = 0
    }
}
