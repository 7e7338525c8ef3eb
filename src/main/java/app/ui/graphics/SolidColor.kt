/*
 * A Brush that paints one color. applyTo sets the paint to that color, multiplies the color's
 * alpha by the given alpha unless that alpha is 1, and removes any color filter. Equality and hash
 * depend only on the color.
 */
package app.ui.graphics

class SolidColor(
    val value: Color
) : Brush() {
    override fun applyTo(size: Long, p: Paint, alpha: Float) {
        p.alpha = 1f
        val colorToSetOnPaint = when (alpha) {
            1f -> value
            else -> value.copy(alpha = value.alpha * alpha)
        }
        p.color = colorToSetOnPaint
        if (p.colorFilter != null)p.colorFilter=null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SolidColor) return false

        return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String {
        return "SolidColor(value=$value)"
    }
}
