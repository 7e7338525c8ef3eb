package app.notification

import androidx.annotation.DrawableRes
import pl.normerix.app.R

/** ERROR notifications stay until replaced; SUCCESS ones are cleared after a while (ConnectionStateCollector). */
enum class NotificationKind { ERROR, SUCCESS }

/** A message of the chat's notification bar (NotificationBar): its kind sets the colours, [iconRes] the icon. */
sealed class Notification(val kind: NotificationKind, @DrawableRes val iconRes: Int)

object ChatConnectionErrorNotification : Notification(NotificationKind.ERROR, R.drawable.priledex_ic_notification_error)
object UnexpectedErrorNotification : Notification(NotificationKind.ERROR, R.drawable.priledex_ic_notification_error)
object FileDownloadErrorNotification : Notification(NotificationKind.ERROR, R.drawable.priledex_ic_notification_error)
object ChatConnectionRestoredNotification : Notification(NotificationKind.SUCCESS, R.drawable.priledex_ic_notification_info)
object ErrorNotification : Notification(NotificationKind.ERROR, R.drawable.priledex_ic_notification_error)
object WarningNotification : Notification(NotificationKind.ERROR, R.drawable.priledex_ic_notification_error)
object InfoNotification : Notification(NotificationKind.SUCCESS, R.drawable.priledex_ic_notification_info)
