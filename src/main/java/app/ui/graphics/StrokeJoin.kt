/*
 * Wraps an Int as a stroke join style with three named constants: 0 for Miter, 1 for Round and 2
 * for Bevel. Any other value prints as Unknown.
 */
package app.ui.graphics

@JvmInline
value class StrokeJoin internal constructor(val value: Int) {
    override fun toString(): String {
        return when (this) {
            Miter -> "Miter"
            Round -> "Round"
            Bevel -> "Bevel"
            else -> "Unknown"
        }
    }
    

    companion object {
        val Miter = StrokeJoin(0)
        val Round = StrokeJoin(1)
        val Bevel = StrokeJoin(2)
    }
}
