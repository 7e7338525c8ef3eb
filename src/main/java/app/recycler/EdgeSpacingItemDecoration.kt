/*
 * Adds horizontal gaps to a row of items: the first item gets the edge gap on its left, later
 * items get the regular gap on their left, and the last item also gets the edge gap on its right.
 */
package app.recycler

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.isFirstItem
import app.ui.extensions.isLastItem
import app.ui.extensions.isMiddleItem

open class EdgeSpacingItemDecoration(
    resources: Resources,
    @DimenRes private val edgeResId: Int,
    @DimenRes private val spacingResId: Int
) : RecyclerView.ItemDecoration() {

    private val spacing = resources.getDimensionPixelSize(spacingResId)
    private val edgeSpacing = resources.getDimensionPixelSize(edgeResId)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A layout position of NO_POSITION falls back to the adapter position.
        var position = parent.getChildLayoutPosition(view)
        if (position <= RecyclerView.NO_POSITION) {
            position = parent.getChildAdapterPosition(view)
        }
        // The branches are checked in order, so when isFirstItem holds, the last-item branch is
        // skipped and that item gets no right edge gap.
        if (parent.isFirstItem(position)) {
            outRect.left = edgeSpacing
        } else if (parent.isMiddleItem(position)) {
            outRect.left = spacing
        } else if (parent.isLastItem(position)) {
            outRect.left = spacing
            outRect.right = edgeSpacing
        }
    }

}
