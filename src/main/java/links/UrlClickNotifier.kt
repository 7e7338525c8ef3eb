package links

import app.media.UrlSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** A link the user opened in the chat, and where it was. */
data class UrlClick(val url: String, val source: UrlSource)

/** Carries the chat's link clicks from its views to whoever collects [clicks]. */
class UrlClickNotifier private constructor() {
    private val events = MutableSharedFlow<UrlClick>(extraBufferCapacity = 16)

    val clicks: SharedFlow<UrlClick> = events

    fun post(click: UrlClick) {
        events.tryEmit(click)
    }

    object Factory {
        private val shared = UrlClickNotifier()

        /** The one notifier of the process, so every view posts where the screen collects. */
        fun create(): UrlClickNotifier = shared
    }
}
