/*
 * Wraps an Int as a stroke cap style with three named constants: 0 for Butt, 1 for Round and 2 for
 * Square. Any other value prints as Unknown.
 */
package app.ui.graphics

@JvmInline
value class StrokeCap internal constructor(val value: Int) {

    override fun toString(): String {
        return when (this) {
            Butt -> "Butt"
            Round -> "Round"
            Square -> "Square"
            else -> "Unknown"
        }
    }
    
    companion object {

        val Butt = StrokeCap(0)
        val Round = StrokeCap(1)
        val Square = StrokeCap(2)
    }
}
