package pl.normerix.app.data.entities

/** Represents action required in case of response to given notification */
data class PushNotificationAction(val action: Int, val value: String)
