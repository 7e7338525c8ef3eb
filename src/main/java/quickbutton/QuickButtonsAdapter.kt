/*
 * Feeds the mutable items list to RecyclerView, creating one ChatActionButton holder per view.
 * Each bind tells the holder whether its position is the last index.
 */
package quickbutton

import app.ui.ChatActionButton
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.MentionItem

internal class QuickButtonsAdapter : RecyclerView.Adapter<QuickButtonViewHolder>() {
    val items = arrayListOf<MentionItem>()
    var onQuickButtonClick: (MentionItem) -> Unit = EmptyClickHandler

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: QuickButtonViewHolder, position: Int) {
        holder.bind(
            isLastItem = position == items.lastIndex,
            quickButton = items[position]
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickButtonViewHolder {
        val actionButton = ChatActionButton(parent.context, null, 0)
        // Each holder keeps the callback that was set when it was created. A later change to
        // onQuickButtonClick reaches only holders created after that change.
        return QuickButtonViewHolder(actionButton, onQuickButtonClick)
    }
}
