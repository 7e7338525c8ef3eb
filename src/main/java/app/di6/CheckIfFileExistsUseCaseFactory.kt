/*
 * Wraps the container's fileHelper in a new ContentTypeChecker each time invoke is called.
 */
package app.di6

import app.session.core.ContentTypeChecker

internal class CheckIfFileExistsUseCaseFactory(private val owner: ServiceContainer) : Function0<ContentTypeChecker> {
  /**
   * A new ContentTypeChecker per read.
   */
  override fun invoke(): ContentTypeChecker = ContentTypeChecker(owner.fileHelper)
}
