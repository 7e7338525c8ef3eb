package app.theme

import V1.p_2
import app.ui.graphics.c1_2
import z1.h_2

class ColorScheme(
    private val background: Long,
    private val foreground: Long,
    private val border: Long,
    private val shadow: Long,
    private val highlight: Long,
    private val matrix: FloatArray?,
    private val shape: h_2,
) {

    /**
     * Equality and hashing must treat each field alike: border and shadow use p_2.f with p_2.i,
     * and matrix uses c1_2.e with c1_2.f, so equal schemes get equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorScheme) return false
        if (background != other.background) return false
        if (foreground != other.foreground) return false
        if (highlight != other.highlight) return false
        if (!p_2.f(border, other.border)) return false
        if (!p_2.f(shadow, other.shadow)) return false
        // Two null matrices count as equal; a null and a non-null matrix never do.
        if (matrix == null) {
            if (other.matrix != null) return false
        } else if (other.matrix == null || !c1_2.e(
                matrix,
                other.matrix,
            )
        ) return false
        if (shape != other.shape) return false

        return true
    }

    override fun hashCode(): Int {
        var result = background.hashCode()
        result = 31 * result + foreground.hashCode()
        result = 31 * result + highlight.hashCode()
        result = 31 * result + p_2.i(border)
        result = 31 * result + p_2.i(shadow)
        // A null matrix adds 0 to the hash.
        result = result * 31 + (matrix?.let(c1_2::f) ?: 0)
        result = result * 31 + shape.hashCode()
        return result
    }

}
