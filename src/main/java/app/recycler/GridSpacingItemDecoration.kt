/*
 * Spaces items in a grid that fills row by row. getItemOffsets derives column and row from the
 * view's layout position and spanCount, and the total row count from the layout manager's
 * itemCount. applyOffsets then scales the left and right offsets by column and picks the top and
 * bottom offsets by row. Views without a layout position get no offsets.
 */
package app.recycler

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import pl.normerix.app.R
import kotlin.math.ceil

open class GridSpacingItemDecoration(
    resources: Resources,
    private val spanCount: Int = 2,
    @DimenRes spacingResId: Int = R.dimen.default_space
) : RecyclerView.ItemDecoration() {

    private val spacing = resources.getDimensionPixelSize(spacingResId)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val gridLayoutManager = parent.layoutManager!!
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        val position = layoutParams.viewLayoutPosition
        if (position != RecyclerView.NO_POSITION) {
            // For example, with spanCount 2 and 5 items, position 3 is column 1 and row 1, and
            // rowCount is ceil(5 / 2) = 3.
            val column = position % spanCount
            val rowCount = ceil(gridLayoutManager.itemCount.toDouble() / spanCount).toInt()
            val row = position / spanCount

            applyOffsets(outRect, spanCount, column, rowCount, row)
        }
    }

    // Splits the spacing across columns; outer rows get full spacing, inner edges half.
    private fun applyOffsets(outRect: Rect, spanCount: Int, column: Int, rowCount: Int, row: Int) {
        // With spacing 16 and spanCount 2, column 0 gets left 16 and right 8, and column 1 gets
        // left 8 and right 16, so the gap between columns adds up to 16.
        outRect.left = (spacing * ((spanCount - column) / spanCount.toFloat())).toInt()
        outRect.right = (spacing * ((column + 1) / spanCount.toFloat())).toInt()
        when (row) {
            0 -> {
                outRect.top = spacing
                if (rowCount <= 1) {
                    outRect.bottom = spacing
                } else {
                    outRect.bottom = spacing / 2
                }
            }
            // A single-row grid matches the row 0 branch first, so it never reaches this one.
            rowCount - 1 -> {
                outRect.top = spacing / 2
                outRect.bottom = spacing
            }
            else -> {
                outRect.top = spacing / 2
                outRect.bottom = spacing / 2
            }
        }
    }

}
