/*
 * Builds a ContentSizeChecker from the container's fileHelper, which is read again each time the
 * container invokes this factory.
 */
package app.di6

import app.session.core.ContentSizeChecker

internal class IsAttachmentFileSizeCorrectUseCaseFactory(private val owner: ServiceContainer) : Function0<ContentSizeChecker> {
  /**
   * A new ContentSizeChecker per read.
   */
  override fun invoke(): ContentSizeChecker = ContentSizeChecker(owner.fileHelper)
}
