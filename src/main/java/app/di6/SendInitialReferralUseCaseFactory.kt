/*
 * Builds a SendInitialReferralUseCase with no arguments, and
 * SendInitialReferralUseCaseHolderFactory hands on the one that the container keeps.
 */
package app.di6

import app.session.core.SendInitialReferralUseCase

internal class SendInitialReferralUseCaseFactory(private val owner: ServiceContainer) : Function0<SendInitialReferralUseCase> {
  /**
   * A new SendInitialReferralUseCase per read.
   */
  override fun invoke(): SendInitialReferralUseCase = SendInitialReferralUseCase()
}
