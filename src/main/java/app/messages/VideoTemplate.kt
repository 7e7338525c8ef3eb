package app.messages

/**
 * The VideoTemplate payload: a video and its buttons.
 */
data class VideoTemplate(val url: String, val buttons: List<ActionButtonSet>)
