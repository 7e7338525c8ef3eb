package app.media

/** The user of this device as the author of a message. */
object MediaContent : Author()
