package app.messages

/**
 * Who wrote a message, as the Message fragment selects it: instance and app are always set.
 */
data class AuthorMetadata(
    val instanceId: String,
    val appId: String,
    val userId: String?,
    val firstName: String?,
    val lastName: String?,
    val profilePictureUrl: String?,
)
