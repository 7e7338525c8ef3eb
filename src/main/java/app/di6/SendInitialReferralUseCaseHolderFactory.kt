package app.di6

import app.session.core.SendInitialReferralUseCase

internal class SendInitialReferralUseCaseHolderFactory(private val owner: ServiceContainer) : Function0<SendInitialReferralUseCase> {
  /**
   * The one use case the container keeps of sendInitialReferralUseCase.
   */
  override fun invoke(): SendInitialReferralUseCase = owner.sendInitialReferralUseCase
}
