package app.config

/**
 * The chat widget's configuration as the chat screen reads it: [type] says whether the chat
 * serves (ACTIVE) or is out of order; [isOnline] is the server's whitelabel flag, and the screen
 * shows the Priledex logo only when it is false.
 */
data class WidgetConfig(val type: WidgetStatus, val isOnline: Boolean)

/** In the order ConnectionStateObserver branches on. */
enum class WidgetStatus {
    ACTIVE,
    OUT_OF_ORDER,
}
