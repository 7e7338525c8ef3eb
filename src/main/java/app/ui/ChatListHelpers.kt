package app.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

/**
 * Calls [onFirstItemInserted] when rows are inserted at the top of [adapter]'s list (the first
 * rows of an empty list, or rows put before the first one).
 */
class FirstItemInsertedObserver(
    private val adapter: RecyclerView.Adapter<*>,
    private val onFirstItemInserted: () -> Unit,
) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0 && adapter.itemCount > 0) onFirstItemInserted()
    }
}

/** Calls [onUserScroll] when the user starts dragging [recyclerView]. */
class FlagScrollListener(
    private val recyclerView: RecyclerView,
    private val onUserScroll: () -> Unit,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (recyclerView === this.recyclerView && newState == RecyclerView.SCROLL_STATE_DRAGGING) onUserScroll()
    }
}

/**
 * Scrolls smoothly to the row at [position], bringing its end into view; with [durationMillis]
 * the scroll takes that long.
 */
class MessageSmoothScroller(
    context: Context,
    position: Int,
    private val durationMillis: Int?,
) : LinearSmoothScroller(context) {
    init {
        targetPosition = position
    }

    override fun getVerticalSnapPreference(): Int = SNAP_TO_END

    override fun calculateTimeForDeceleration(dx: Int): Int = durationMillis ?: super.calculateTimeForDeceleration(dx)
}

/**
 * Tells [onAwayFromBottomChanged] whether [recyclerView] is scrolled away from its last row, each
 * time that changes; [lastState] keeps what was told last (0: at the bottom, 1: away).
 */
class ScrollVisibilityListener(
    private val recyclerView: RecyclerView,
    private val lastState: Ref.IntRef,
    private val onAwayFromBottomChanged: (Boolean) -> Unit,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val state = if (this.recyclerView.isAtBottom) 0 else 1
        if (state != lastState.element) {
            lastState.element = state
            onAwayFromBottomChanged(state == 1)
        }
    }
}

/**
 * Tells [onLastVisibleChanged] the position of [recyclerView]'s last visible row each time it
 * changes while the list scrolls; [lastPosition] keeps what was told last.
 */
class ListMoveListener(
    private val recyclerView: RecyclerView,
    private val lastPosition: Ref.IntRef,
    private val onLastVisibleChanged: (Int) -> Unit,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val position = (this.recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
        if (position != lastPosition.element) {
            lastPosition.element = position
            onLastVisibleChanged(position)
        }
    }
}
