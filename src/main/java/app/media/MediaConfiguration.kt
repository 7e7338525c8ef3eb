package app.media

/** The chat channel in use: its API key, entry point, the user's identity and the chat title. */
data class MediaConfiguration(
    val channelChatApiKey: String,
    val entryPointId: String,
    val identity: Credentials,
    val title: String?,
)
