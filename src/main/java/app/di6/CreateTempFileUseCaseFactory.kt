/*
 * Wraps the container's fileHelper in a new AvatarFileAccessor each time invoke is called.
 */
package app.di6

import app.session.core.AvatarFileAccessor

internal class CreateTempFileUseCaseFactory(private val owner: ServiceContainer) : Function0<AvatarFileAccessor> {
  /**
   * A new AvatarFileAccessor per read.
   */
  override fun invoke(): AvatarFileAccessor = AvatarFileAccessor(owner.fileHelper)
}
