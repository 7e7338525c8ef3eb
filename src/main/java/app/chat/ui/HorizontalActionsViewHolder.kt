/*
 * Builds a horizontally scrolling row of action buttons, one for each PollItem option. Each button
 * forwards its clicks through a MessageActionForwarder. Every button then gets a fixed share of
 * the screen width and the height of the tallest one, and the scroll position is reset.
 */
package app.chat.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import ai.priledex.obfs.binding.HorizontalActionsBinding
import app.media.ActionButton
import ai.priledex.ui.view.ActionButtonView
import app.ui.extensions.dpToPx
import app.style.ViewStyler
import profileaddress.PollItem

internal class HorizontalActionsViewHolder(
    val context: Context,
    val itemBinding: HorizontalActionsBinding,
    val onActionButtonClick: (PollItem, ActionButton) -> Unit,
) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * The gap in pixels after each button except the last, converted from 8 dp when the holder is
     * created.
     */
    val actionMargin = dpToPx(8)
    private val style: ViewStyler by lazy { IconStyleSupplier() }

    fun bind(screenWidth: Int, item: PollItem) {
        style.styleItemRoot(itemBinding.root)
        // Clearing first keeps buttons from an earlier item out of a recycled holder.
        itemBinding.horizontalScrollViewContent.removeAllViews()

        item.options.forEachIndexed { index, text ->

            val isLastAction = (index == item.options.lastIndex)
            val actionButtonView = ActionButtonView(context).apply {
                bind(item.timestamp, text)
                // The forwarder pairs this PollItem with whichever ActionButton is tapped.
                onActionButtonClick = MessageActionForwarder(adapter = this@HorizontalActionsViewHolder, item = item)
            }.also(itemBinding.horizontalScrollViewContent::addView)

            // layoutParams is read after addView, so it holds the params the container generated;
            // the cast requires them to be MarginLayoutParams.
            val marginLayoutParams = actionButtonView.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.marginEnd = if (isLastAction) ZERO else actionMargin
            actionButtonView.layoutParams = marginLayoutParams
        }

        // Every action button gets the given width and the height of the tallest one
        val buttonWidth = (screenWidth * 0.78).toInt()
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(buttonWidth, View.MeasureSpec.EXACTLY)
        // UNSPECIFIED lets each button report its natural height at the exact width.
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // maxOrNull is null only when there are no options, and then the sizing loop below is
        // skipped.
        val maxButtonHeight = itemBinding.horizontalScrollViewContent.children.map(MeasureHeightFunction(widthMeasureSpec, heightMeasureSpec)).maxOrNull()

        if (maxButtonHeight != null) {
            for (view in itemBinding.horizontalScrollViewContent.children) {
                val layoutParams = view.layoutParams
                layoutParams.height = maxButtonHeight
                layoutParams.width = buttonWidth
                view.layoutParams = layoutParams
            }
        }

        // Scrolls back to the start so a recycled row does not keep the old scroll offset.
        itemBinding.horizontalScrollView.scrollTo(ZERO, ZERO)
    }

    private companion object {

        const val ZERO = 0
    }
}
