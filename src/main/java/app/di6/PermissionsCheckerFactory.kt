/*
 * Builds a PermissionsChecker with no arguments each time the container invokes this factory.
 */
package app.di6

import app.device.PermissionsChecker

internal class PermissionsCheckerFactory(private val owner: ServiceContainer) : Function0<PermissionsChecker> {
  /**
   * A new PermissionsChecker per read.
   */
  override fun invoke(): PermissionsChecker = PermissionsChecker()
}
