/*
 * ChatState case carrying a notification to show; toString prints it as Visible(notification=...).
 */
package app.chat

import app.notification.Notification

data class VisibleNotificationState(val notification: Notification) : ChatState() {
    override fun toString(): String = "Visible(notification=$notification)"
}
