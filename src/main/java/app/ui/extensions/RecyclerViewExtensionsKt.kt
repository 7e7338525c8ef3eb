/*
 * RecyclerView extensions for list position checks, scroll listeners and item decorations. Scroll
 * listeners drive an app-bar elevation, an item-visibility callback measured with
 * visiblePercentage, and a near-end trigger. The set and replace helpers all go through
 * replaceItemDecoration, which first removes every existing decoration. addDefaultDividers and
 * addItemSpacing add decorations without removing any.
 */
package app.ui.extensions

import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.recycler.ListDividerItemDecoration
import app.recycler.VerticalSpacingItemDecoration
import pl.normerix.app.R

/**
 * Raises the view's z only while the list can still scroll up, meaning it is not at its top. This
 * replaces any scroll-change listener set earlier.
 */
fun RecyclerView.elevateAppBarOnScroll(view: View) {
    setOnScrollChangeListener { _, _, _, _, _ ->
        view.translationZ = if (canScrollVertically(-1)) {
            resources.getDimension(R.dimen.appbar_scrolled_elevation)
        } else {
            0F
        }
    }
}

/**
 * Gives the percent of the measured height inside the local visible rect. For example, 30 px
 * showing of a 120 px row gives 25.0, and a view off screen gives 0.0.
 */
private val View.visiblePercentage: Double
    get() {
        val visibleRect = Rect()
        val top = getLocalVisibleRect(visibleRect)
        return if (top.not()) return 0.0 else visibleRect.height().toDouble().div(measuredHeight) * 100
    }

/**
 * True only strictly between first and last; a null adapter gives false. With 5 items, positions 1
 * to 3 qualify.
 */
fun RecyclerView.isMiddleItem(position: Int): Boolean {
    return adapter?.let {
        position > 0 && position < it.itemCount - 1
    } == true
}

fun RecyclerView.isFirstItem(position: Int): Boolean {
    return position == 0
}

/**
 * With 5 items only position 4 is last; a null adapter gives false.
 */
fun RecyclerView.isLastItem(position: Int): Boolean {
    return adapter?.let {
        position == it.itemCount - 1
    } == true
}

/**
 * Calls onItemVisible when a tracked index is the last visible row and at least offset percent of
 * it shows. It fires again on each later scroll while that holds.
 */
fun RecyclerView.addItemVisibleListener(
    indexesToTrack: List<Int>,
    offset: Int = 50,
    onItemVisible: (Int) -> Unit
) {
    // The cast throws unless a LinearLayoutManager is already set, so call this after setting one.
    val layoutManager = this.layoutManager as LinearLayoutManager
    val globalRect = Rect()
    this.getGlobalVisibleRect(globalRect)
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recycler: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recycler, dx, dy)
            // Only the last visible position is examined on each scroll event.
            val index = layoutManager.findLastVisibleItemPosition()
            layoutManager.findViewByPosition(index)
                ?.let {
                    if (indexesToTrack.contains(index) && it.visiblePercentage >= offset) {
                        onItemVisible(index)
                    }
                }
        }
    })
}

/**
 * Needs a LinearLayoutManager already set, since the cast throws otherwise.
 */
fun RecyclerView.addNearEndListener(action: () -> Unit, offset: Int = 5) {
    val lm = this.layoutManager as LinearLayoutManager
    addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recycler: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recycler, dx, dy)
                val totalItemCount = lm.itemCount
                // The count > 0 check keeps an empty list from firing. With 20 items, offset 5 and
                // findLastVisibleItemPosition() returning 15, 20 <= 20 fires. It repeats on every later scroll that still
                // matches.
                if (totalItemCount <= lm.findLastVisibleItemPosition() + offset && totalItemCount > 0) {
                    action()
                }
            }
        }
    )
}

fun RecyclerView.removeItemDecorations() {
    if (this.itemDecorationCount > 0) {
        // Removes from the highest index down, so each removal leaves the lower indexes still to
        // be removed unchanged.
        for (i in this.itemDecorationCount - 1 downTo 0) {
            this.removeItemDecorationAt(i)
        }
    }
}

/**
 * Adds vertical and horizontal dividers with the same drawable without removing existing
 * decorations, so a second call doubles them.
 */
fun RecyclerView.addDefaultDividers() {
    // Throws if the drawable resource cannot be loaded.
    val drawable = ContextCompat.getDrawable(context, R.drawable.recycler_view_divider_horizontal)!!

    val verticalItemDecoration =
        DividerItemDecoration(context, RecyclerView.VERTICAL)
    verticalItemDecoration.setDrawable(drawable)

    val horizontalItemDecoration =
        DividerItemDecoration(context, RecyclerView.HORIZONTAL)
    horizontalItemDecoration.setDrawable(drawable)

    this.addItemDecoration(verticalItemDecoration)
    this.addItemDecoration(horizontalItemDecoration)
}

/**
 * Afterwards the given decoration is the only one attached.
 */
fun RecyclerView.replaceItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
    removeItemDecorations()
    this.addItemDecoration(itemDecoration)
}

/**
 * Replaces every existing decoration with a single vertical divider drawn from drawableRes.
 */
fun RecyclerView.setDividerDrawable(@DrawableRes drawableRes: Int) {
    val newItemDecoration =
        DividerItemDecoration(context, RecyclerView.VERTICAL)
    val drawable = context.getDrawable(drawableRes)!!
    newItemDecoration.setDrawable(drawable)
    replaceItemDecoration(newItemDecoration)
}

fun RecyclerView.setDividerTint(@ColorRes tint: Int? = null) {
    val newItemDecoration =
        DividerItemDecoration(context, RecyclerView.VERTICAL)
    // mutate() gives this drawable its own state, so tinting it leaves other users of the resource
    // unchanged. A null tint keeps the original colors.
    val drawable = ContextCompat.getDrawable(context, R.drawable.recycler_view_divider_horizontal)!!.mutate()
    if (tint != null) {
        drawable.setTint(ContextCompat.getColor(context, tint))
    }
    newItemDecoration.setDrawable(drawable)
    replaceItemDecoration(newItemDecoration)
}

/**
 * Replaces every existing decoration with one ListDividerItemDecoration built from includeLast and
 * tint.
 */
fun RecyclerView.setDivider(includeLast: Boolean = false, tint: Int? = null) {
    replaceItemDecoration(
        ListDividerItemDecoration(context, includeLast, tint)
    )
}

/** Spaces the rows of a vertical list by the given drawable, drawn between the rows (its height is the space). */
fun RecyclerView.addItemSpacing(@DrawableRes spacing: Int) {
    // Adds without removing, so repeated calls stack extra spacing decorations.
    addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL).apply { setDrawable(ContextCompat.getDrawable(context, spacing)!!) })
}
