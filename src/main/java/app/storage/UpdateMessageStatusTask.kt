package app.storage

import app.media.Config
import app.media.ContentUri
import app.media.DownloadState
import app.media.MediaMessage
import app.messages.ChatMessagesHolder

/**
 * Sets the download state of the media message of [fileId] (and, once downloaded, its file's
 * [contentUri]), as a transaction of [holder].
 */
class UpdateMessageStatusTask(
    private val holder: ChatMessagesHolder,
    private val contentUri: ContentUri?,
    private val state: DownloadState,
    private val fileId: String,
) : (List<Config>) -> List<Config> {
    override fun invoke(messages: List<Config>): List<Config> = messages.map {
        if (it is MediaMessage && it.fileId == fileId) it.copy(downloadState = state, contentUri = contentUri ?: it.contentUri) else it
    }
}
