/*
 * Carries a list of CarouselElement items and an AlbumLayout ratio, alongside the common message
 * fields overridden from Config.
 */
package app.media

public data class CarouselTemplate(
  override val messageId: MessageId,
  override val draftId: DraftId?,
  override val author: Author,
  override val timestampMillis: Long,
  override val messageStatus: MessageStatus,
  override val showDetails: Boolean,
  public val elements: List<CarouselElement>,
  public val ratio: AlbumLayout,
) : Config()
