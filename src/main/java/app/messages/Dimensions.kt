package app.messages

/**
 * The size in pixels of a sent file or a template's image.
 */
data class Dimensions(val width: Int, val height: Int)
