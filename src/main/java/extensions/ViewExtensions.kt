package extensions

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Calls [listener] with true when a touch goes down on this view and with false when it ends or is
 * cancelled. The touch is not consumed, so clicks still reach the view.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.setOnPressedStateChangedListener(listener: (Boolean) -> Unit) {
    setOnTouchListener { _, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> listener(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener(false)
        }
        false
    }
}

/**
 * Calls [afterTouchAction] when a touch is lifted inside this view. The touch is not consumed, so
 * the view handles it as usual.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.setOnTouchInterceptor(afterTouchAction: () -> Unit) {
    setOnTouchListener { view, event ->
        if (event.actionMasked == MotionEvent.ACTION_UP &&
            event.x in 0f..view.width.toFloat() && event.y in 0f..view.height.toFloat()
        ) {
            afterTouchAction()
        }
        false
    }
}

/** Shows this view, or fades it out and then removes it from the layout (GONE). */
fun View.setDisappearVisible(visible: Boolean) {
    animate().cancel()
    if (visible) {
        alpha = 1f
        visibility = View.VISIBLE
    } else if (visibility == View.VISIBLE) {
        animate().alpha(0f).withEndAction {
            visibility = View.GONE
            alpha = 1f
        }
    }
}
