package app.ui

import androidx.annotation.ColorInt

/** How the chat fills a shape: one colour ([FillColorType]) or a two-colour gradient ([GradientFillType]). */
sealed interface FillColor

/** A fill of one colour. */
data class FillColorType(@ColorInt val color: Int) : FillColor

/** A gradient fill running from [startColor] to [endColor]. */
data class GradientFillType(@ColorInt val startColor: Int, @ColorInt val endColor: Int) : FillColor
