/*
 * A vertical divider decoration that uses the app's divider drawable, optionally tinted. It
 * reserves no divider space after the last item unless drawLastDivider is set.
 */
package app.recycler

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import pl.normerix.app.R
import app.ui.extensions.isLastItem

class ListDividerItemDecoration(
    context: Context,
    private val drawLastDivider: Boolean = false,
    dividerColor: Int? = null
) : DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {

    init {
        // mutate() lets this drawable take a tint without sharing that state with other instances
        // from the same resource. dividerColor is a color resource id, resolved through getColor.
        ContextCompat.getDrawable(context, R.drawable.divider_item_decorator)!!.mutate().let {
            dividerColor?.let { color ->
                it.setTint(ContextCompat.getColor(context, color))
            }
            setDrawable(it)
        }
    }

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
        if (parent.isLastItem(position) && !drawLastDivider) {
            // Zeroes all four offsets, so the last item gets no space below it.
            outRect.setEmpty()
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
