package graphql.types

/**
 * How the chat user signs in: an anonymous user with the password its sign-up gave it, a user the
 * host app knows with the host app's JWT. Values this build does not know read as UNKNOWN__.
 */
enum class AuthType(val rawValue: String) {
    PASSWORD("PASSWORD"),
    JWT("JWT"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): AuthType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
