package app.notifications2

/**
 * The answer of the notification permission sheet, posted as a navigation result under this
 * class's simple name.
 */
enum class NotificationPermissionState {
    ASK,
    DO_NOT_ASK_NOW,
    LOW_API
}
