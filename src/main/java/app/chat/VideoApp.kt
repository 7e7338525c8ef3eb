/*
 * Navigation event that carries the url of a video.
 */
package app.chat

internal data class VideoApp(
    val url: String,
) : NavigationEvent()
