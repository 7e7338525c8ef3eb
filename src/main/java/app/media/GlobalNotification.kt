package app.media

/**
 * The chat-wide notices, in the order ConnectionStateCollector maps them to the notification
 * bar's notifications.
 */
enum class GlobalNotification {
    CHAT_CONNECTION_ERROR,
    UNEXPECTED_ERROR,
    FILE_DOWNLOAD_ERROR,
    CHAT_CONNECTION_RESTORED,
    ERROR,
    WARNING,
    INFO,
}
