package app.chat

/**
 * What the notification bar of the chat screen shows: nothing (Idle) or one notification.
 */
sealed class ChatState {
    object Idle : ChatState() {
        override fun toString(): String = "Idle"
    }
}
