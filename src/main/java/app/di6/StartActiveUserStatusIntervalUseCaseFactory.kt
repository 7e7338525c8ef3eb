/*
 * Wraps the container's userStatusIntervalManager in a new UserStatusIntervalHolder, while
 * SetUserStatusUseCaseFactory hands on that same container member directly.
 */
package app.di6

import app.session.core.UserStatusIntervalHolder

internal class StartActiveUserStatusIntervalUseCaseFactory(private val owner: ServiceContainer) : Function0<UserStatusIntervalHolder> {
  /**
   * Starts the container's one interval manager.
   */
  override fun invoke(): UserStatusIntervalHolder = UserStatusIntervalHolder(owner.userStatusIntervalManager)
}
