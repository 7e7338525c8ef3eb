package app.di6

import app.userstatus.UserStatusIntervalManager

internal class SetUserStatusUseCaseFactory(private val owner: ServiceContainer) : Function0<UserStatusIntervalManager> {
  /**
   * The container's one interval manager, whose setUserStatus marks the conversation active or inactive.
   */
  override fun invoke(): UserStatusIntervalManager = owner.userStatusIntervalManager
}
