/*
 * Builds an InitializationErrorNotifier with no arguments, because this factory takes no container
 * and reads nothing from it.
 */
package app.di6

import app.session.core.InitializationErrorNotifier

internal class NotifyInitializationErrorOccurredUseCaseFactory : Function0<InitializationErrorNotifier> {
  /**
   * A new InitializationErrorNotifier per read.
   */
  override fun invoke(): InitializationErrorNotifier = InitializationErrorNotifier()
}
