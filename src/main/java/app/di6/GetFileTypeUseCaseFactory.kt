/*
 * Builds an ExportFileAccessor from the container's fileHelper, which is read again each time the
 * container invokes this factory.
 */
package app.di6

import app.session.core.ExportFileAccessor

internal class GetFileTypeUseCaseFactory(private val owner: ServiceContainer) : Function0<ExportFileAccessor> {
  /**
   * A new ExportFileAccessor per read.
   */
  override fun invoke(): ExportFileAccessor = ExportFileAccessor(owner.fileHelper)
}
