/*
 * Describes a fill as either a two-color gradient or one solid color.
 */
package sdk

sealed class FillStyle {
    data class Gradient(val startColor: Int, val endColor: Int) : FillStyle()
    data class Solid(val color: Int) : FillStyle()
}
