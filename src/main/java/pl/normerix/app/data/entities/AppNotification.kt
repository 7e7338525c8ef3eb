/*
 * Immutable record of one notification with its link, send time and category.
 */
package pl.normerix.app.data.entities

import org.threeten.bp.LocalDateTime

data class AppNotification(
    val title: String,
    val content: String,
    val url: String,
    val sentDate: LocalDateTime,
    val type: AppNotificationType,
)
