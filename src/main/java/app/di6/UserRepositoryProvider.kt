/*
 * Constructs a new UserRepository per invoke from the container's networkClient and
 * conversationRepository, read in that order.
 */
package app.di6

import app.session.core.UserRepository

internal class UserRepositoryProvider(private val owner: ServiceContainer) :
    Function0<UserRepository> {
  override fun invoke(): UserRepository = UserRepository(
      owner.networkClient,
      owner.conversationRepository
  )
}
