package api

/**
 * The session token returned in a successful sign-in result.
 */
data class TokenData(val token: String)
