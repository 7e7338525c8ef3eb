/*
 * Carousel holding an aspect ratio; elements is List<Any?>, so element types go unchecked.
 */
package app.messages

import types.AspectRatio

/**
 * A carousel template.
 */
data class CarouselTemplate(
    val ratio: AspectRatio,
    val elements: List<Any?>
) {
    override fun toString(): String = "OnCarouselTemplate(ratio=$ratio, elements=$elements)"
}
