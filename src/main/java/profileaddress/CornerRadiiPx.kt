package profileaddress

/** The four corner radii of a RoundedFrameLayout, in pixels. */
data class CornerRadiiPx(
    val topLeft: Float,
    val topRight: Float,
    val bottomLeft: Float,
    val bottomRight: Float
)
