package types

/**
 * The image ratio of a carousel's cards. Values this build does not know read as UNKNOWN__.
 */
enum class AspectRatio(val rawValue: String) {
    HORIZONTAL("HORIZONTAL"),
    VERTICAL("VERTICAL"),
    SQUARE("SQUARE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val knownValues: List<AspectRatio> get() = entries.filter { it != UNKNOWN__ }
    }
}
