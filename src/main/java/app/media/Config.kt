package app.media

/** A message of the chat conversation. */
sealed class Config {
    abstract val messageId: MessageId
    abstract val draftId: DraftId?
    abstract val author: Author
    abstract val timestampMillis: Long
    abstract val messageStatus: MessageStatus
    abstract val showDetails: Boolean
}
