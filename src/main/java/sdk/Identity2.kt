/*
 * Represents a user identity as either JWT credentials for a known user or no identity at all.
 */
package sdk

sealed class Identity2 {
    data class JwtToken(
        val userId: String,
        val conversationId: String,
        val token: String
    ) : Identity2()

    object Unidentified : Identity2()
}
