/*
 * Puts the spacing above every item and adds the same spacing below the last item, so the list
 * ends with the same gap it starts with.
 */
package app.recycler

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.isLastItem

class VerticalSpacingItemDecoration(
    context: Context,
    @DimenRes spacingResId: Int
) : RecyclerView.ItemDecoration() {

    private val spacing = context.resources.getDimensionPixelSize(spacingResId)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A layout position of NO_POSITION falls back to the adapter position.
        val position = parent.getChildLayoutPosition(view).let { layoutPos ->
            if (layoutPos > RecyclerView.NO_POSITION) layoutPos else parent.getChildAdapterPosition(
                view
            )
        }
        if (parent.isLastItem(position)) {
            outRect.top = spacing
            outRect.bottom = spacing
        } else {
            outRect.top = spacing
        }
    }
}
