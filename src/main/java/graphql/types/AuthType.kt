package graphql.types

/**
 * How the chat user signs in. Values this build does not know read as UNKNOWN__.
 */
enum class AuthType(val rawValue: String) {
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): AuthType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
