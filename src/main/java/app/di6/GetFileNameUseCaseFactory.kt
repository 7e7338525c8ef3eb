/*
 * Builds a DownloadFileAccessor from the container's fileHelper, which is read again each time the
 * container invokes this factory.
 */
package app.di6

import app.session.core.DownloadFileAccessor

internal class GetFileNameUseCaseFactory(private val owner: ServiceContainer) : Function0<DownloadFileAccessor> {
  /**
   * A new DownloadFileAccessor per read.
   */
  override fun invoke(): DownloadFileAccessor = DownloadFileAccessor(owner.fileHelper)
}
