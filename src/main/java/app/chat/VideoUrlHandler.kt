/*
 * Sends a message's video URL to the chat view model's download events as a VideoApp.
 */
package app.chat

import app.chat.items.MessageItem

class VideoUrlHandler(
    @JvmField val fragment: ChatFragment
) : (MessageItem, String) -> Unit {
    override fun invoke(chatItem: MessageItem, videoUrl: String) {
        fragment.getViewModel().downloadEvents.trySend(VideoApp(videoUrl))
    }
}
