package app.chat

/**
 * What the chat screen is asked to open next: the view model keeps it in navigationHandler and
 * signals navigationEvents or chatEvents; ChatFragment reads it and opens the picker, the file,
 * the browser, the dialler or the video.
 */
sealed class NavigationEvent
