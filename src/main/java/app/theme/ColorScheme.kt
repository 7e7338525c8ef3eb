/*
 * Holds five Long colour values, an optional FloatArray matrix and a Shape, and defines equality
 * and a hash over all seven fields so that equal schemes produce equal hashes.
 */
package app.theme

import android.graphics.drawable.shapes.Shape

class ColorScheme(
    private val background: Long,
    private val foreground: Long,
    private val border: Long,
    private val shadow: Long,
    private val highlight: Long,
    private val matrix: FloatArray?,
    private val shape: Shape,
) {

    /**
     * Equality and hashing must treat each field alike: border and shadow compare and hash as values,
     * and matrix by its contents, so equal schemes get equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorScheme) return false
        if (background != other.background) return false
        if (foreground != other.foreground) return false
        if (highlight != other.highlight) return false
        if (border != other.border) return false
        if (shadow != other.shadow) return false
        // Two null matrices count as equal and a null never equals a non-null; otherwise
        // contentEquals compares elements, since == on arrays would compare references.
        if (matrix == null) {
            if (other.matrix != null) return false
        } else if (other.matrix == null || !matrix.contentEquals(other.matrix)
        ) return false
        if (shape != other.shape) return false

        return true
    }

    override fun hashCode(): Int {
        var result = background.hashCode()
        result = 31 * result + foreground.hashCode()
        result = 31 * result + highlight.hashCode()
        result = 31 * result + border.hashCode()
        result = 31 * result + shadow.hashCode()
        // A null matrix adds 0 at this step, consistent with equals treating two null matrices as
        // equal.
        result = result * 31 + (matrix?.contentHashCode() ?: 0)
        result = result * 31 + shape.hashCode()
        return result
    }

}
