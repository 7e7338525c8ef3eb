/*
 * Wraps the container's userStatusIntervalManager in a new UserStatusIntervalReader, the
 * counterpart of the holder that StartActiveUserStatusIntervalUseCaseFactory builds.
 */
package app.di6

import app.session.core.UserStatusIntervalReader

internal class StopActiveUserStatusIntervalUseCaseFactory(private val owner: ServiceContainer) : Function0<UserStatusIntervalReader> {
  /**
   * Stops the container's one interval manager.
   */
  override fun invoke(): UserStatusIntervalReader = UserStatusIntervalReader(owner.userStatusIntervalManager)
}
