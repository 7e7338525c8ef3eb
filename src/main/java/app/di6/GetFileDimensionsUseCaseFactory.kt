/*
 * Builds a CacheFileAccessor from the container's fileHelper, which is read again each time the
 * container invokes this factory.
 */
package app.di6

import app.session.core.CacheFileAccessor

internal class GetFileDimensionsUseCaseFactory(private val owner: ServiceContainer) : Function0<CacheFileAccessor> {
  /**
   * A new CacheFileAccessor per read.
   */
  override fun invoke(): CacheFileAccessor = CacheFileAccessor(owner.fileHelper)
}
