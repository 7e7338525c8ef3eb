package app.media

/** A chat user known to the chat service by a JWT (SdkConfiguration's Identity2.JwtToken). */
data class IdentifiedUser(
    val userId: String,
    val conversationId: String,
    val jwtToken: String,
) : Credentials()
