package util

import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import app.ui.GradientFillType

/** Paints for the chat's fills. */
class PaintUtils {
    /** A paint filling [width] x [height] with [gradient], from its start colour on the left to its end colour on the right. */
    fun createGradientPaint(gradient: GradientFillType, width: Float, height: Float): Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = LinearGradient(0f, 0f, width, 0f, gradient.startColor, gradient.endColor, Shader.TileMode.CLAMP)
        }
}
