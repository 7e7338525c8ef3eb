package app.model

/** The author of a chat item as the list shows it. */
sealed class Timestamp

/** A message of the user of this device. */
object EmptyTimestamp : Timestamp()

/** A message of a consultant: their name and picture. */
data class TextTimestamp(
    val firstName: String,
    val lastName: String?,
    val avatar: String?,
    val userId: String?,
) : Timestamp()
