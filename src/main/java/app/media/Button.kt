/*
 * Holds one button message: the common message fields overridden from Config plus the button's
 * caption and buttonId.
 */
package app.media

public data class Button(
  override val messageId: MessageId,
  override val draftId: DraftId?,
  override val author: Author,
  override val timestampMillis: Long,
  override val messageStatus: MessageStatus,
  override val showDetails: Boolean,
  public val caption: String,
  public val buttonId: String,
) : Config()
