/*
 * Wraps the container's permissionsChecker in a new PermissionsHolder on each invoke, reading that
 * member at call time.
 */
package app.di6

import app.session.core.PermissionsHolder

internal class CheckDownloadDirectoryPermissionsUseCaseFactory(private val owner: ServiceContainer) : Function0<PermissionsHolder> {
  /**
   * A new PermissionsHolder per read.
   */
  override fun invoke(): PermissionsHolder = PermissionsHolder(owner.permissionsChecker)
}
