package api

/**
 * An error code of the chat server's mutations. Codes this build does not know read as UNKNOWN__.
 */
enum class ErrorItem(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): ErrorItem = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
