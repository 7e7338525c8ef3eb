package extensions

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd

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

/**
 * Shows this view, or removes it from the layout (GONE) at once while a picture of it fades out in
 * its parent's overlay, so a later call that shows it again is not undone by the fade.
 */
fun View.setDisappearVisible(visible: Boolean) {
    if (visible) {
        visibility = View.VISIBLE
        return
    }
    val parent = parent as? ViewGroup
    if (visibility == View.VISIBLE && parent != null && width > 0 && height > 0) {
        val picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(picture))
        val fading = BitmapDrawable(resources, picture).apply { setBounds(left, top, right, bottom) }
        parent.overlay.add(fading)
        ValueAnimator.ofInt(255, 0).apply {
            addUpdateListener { fading.alpha = it.animatedValue as Int }
            doOnEnd { parent.overlay.remove(fading) }
            start()
        }
    }
    visibility = View.GONE
}
