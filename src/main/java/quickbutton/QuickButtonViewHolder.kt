/*
 * Binds one MentionItem to a ChatActionButton by showing its caption and forwarding clicks to the
 * callback given at construction. It also sets end margins so buttons sit 8 dp apart, with no gap
 * after the last one.
 */
package quickbutton

import app.ui.ChatActionButton
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.MentionItem
import app.ui.extensions.dpToPx

internal class QuickButtonViewHolder(
    itemView: ChatActionButton,
    private val onQuickButtonClick: (MentionItem) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    private val buttonMargin = dpToPx(8)

    fun bind(isLastItem: Boolean, quickButton: MentionItem) {
        val itemView = itemView as ChatActionButton
        itemView.buttonText = quickButton.caption
        itemView.setOnClickListener { onQuickButtonClick(quickButton) }
        itemView.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // The layout params are rebuilt on every bind because a recycled holder can move
            // between last and non-last positions.
            marginEnd = if (isLastItem) 0 else buttonMargin
        }
    }
}
