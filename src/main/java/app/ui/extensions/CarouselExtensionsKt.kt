package app.ui.extensions

import A6.a_2

fun a_2.configureCarousel(
    maxItemCount: Int,
    itemSpacing: Float,
    itemPaddingStart: Int,
    itemPaddingEnd: Int
) {
    this.Z(false)
    this.Q(maxItemCount)
    this.S((itemSpacing).toInt())
    this.W(0)
    this.P(itemPaddingStart)
    this.R(itemPaddingEnd)
}

fun a_2.applyCarouselOffset(offset: Int) {
    // Zero takes a separate branch that only calls Z(false), so V never receives 0.
    when (offset) {
        0 -> this.Z(false)
        else -> {
            this.Z(true)
            this.V(offset)
        }
    }
}
