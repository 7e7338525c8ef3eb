/*
 * A ripple drawable that gets a white mask only when bounded, so unbounded ripples draw without a
 * clip. The constructor's black color is a placeholder until setRippleColor runs. The color and
 * radius setters cache the last value they applied and call the platform setter only when that
 * value changes. For unbounded instances, getDirtyBounds briefly makes isProjected report true
 * while the superclass computes the bounds.
 */
package app.ripple

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import app.ui.graphics.toArgb
import app.ui.graphics.withOverlay

/**
 * A RippleDrawable that gets a mask only when [bounded] is true.
 *
 * When [bounded] is false, [isProjected] reports true while [getDirtyBounds] is being computed.
 */
internal class BoundedRippleDrawable(private val bounded: Boolean) : RippleDrawable(
    ColorStateList.valueOf(Color.BLACK),
    null,
    if (bounded) ColorDrawable(Color.WHITE) else null
) {
    /**
     * Both caches stay null until the first set, so the first call always applies its value.
     */
    private var color: Long? = null
    private var radius: Int? = null
    private var projected = false

    private fun calculateRippleColor(colorValue: Long, alpha: Float): Long {
        // Below API P the alpha is doubled and capped at 1: 0.3 becomes 0.6 and 0.7 becomes 1.0,
        // while on P and later 0.3 stays 0.3.
        val adjustedAlpha = (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) alpha * 2 else alpha).coerceAtMost(1.0f)
        return colorValue.withOverlay(adjustedAlpha)
    }

    fun setRippleColor(colorValue: Long, alpha: Float) {
        val resolvedColor = calculateRippleColor(colorValue, alpha)
        if (color == null || !color.equals(resolvedColor)) {
            color = resolvedColor
            resolvedColor.toArgb().also { setColor(ColorStateList.valueOf(it)) }
        }
    }

    fun setRippleRadius(radiusValue: Int) {
        if (radius == null || radius != radiusValue) {
            radius = radiusValue
            RadiusHelper.setRadius(this, radiusValue)
        }
    }

    override fun getDirtyBounds(): Rect {
        // The flag is cleared right after the call, so isProjected is true only while the
        // superclass's getDirtyBounds runs.
        if (!bounded) projected = true
        val rect = super.getDirtyBounds()
        projected = false
        return rect
    }

    override fun isProjected(): Boolean = projected

    companion object

    private object RadiusHelper {
        fun setRadius(drawable: RippleDrawable, radius: Int) {
            drawable.setRadius(radius)
        }
    }
}
