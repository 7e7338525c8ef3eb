package app.ui.extensions

import com.google.android.material.badge.BadgeDrawable

fun BadgeDrawable.configureCarousel(
    gravity: Int,
    offset: Float,
    badgeColor: Int,
    textColor: Int
) {
    this.setVisible(false)
    this.badgeGravity = gravity
    this.horizontalOffset = (offset).toInt()
    this.verticalOffset = 0
    this.backgroundColor = badgeColor
    this.badgeTextColor = textColor
}

fun BadgeDrawable.applyCarouselOffset(offset: Int) {
    // Zero takes a separate branch that only hides the badge, so the number never receives 0.
    when (offset) {
        0 -> this.setVisible(false)
        else -> {
            this.setVisible(true)
            this.number = offset
        }
    }
}
