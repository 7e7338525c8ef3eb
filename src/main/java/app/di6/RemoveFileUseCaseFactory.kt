/*
 * Builds an ImportFileAccessor from the container's fileHelper, which is read again each time the
 * container invokes this factory.
 */
package app.di6

import app.session.core.ImportFileAccessor

internal class RemoveFileUseCaseFactory(private val owner: ServiceContainer) : Function0<ImportFileAccessor> {
  /**
   * A new ImportFileAccessor per read.
   */
  override fun invoke(): ImportFileAccessor = ImportFileAccessor(owner.fileHelper)
}
