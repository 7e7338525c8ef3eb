/*
 * Carries message text with exactly one Call action button, alongside the common message fields
 * overridden from Config.
 */
package app.media

public data class CallButtonTemplate(
  override val messageId: MessageId,
  override val draftId: DraftId?,
  override val author: Author,
  override val timestampMillis: Long,
  override val messageStatus: MessageStatus,
  override val showDetails: Boolean,
  public val message: String,
  public val callActionButton: Call,
) : Config()
