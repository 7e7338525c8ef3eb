package app.di6

import app.session.core.RequestPipeline

internal class SendContextUseCaseHolderFactory(private val owner: ServiceContainer) : Function0<RequestPipeline> {
  /**
   * The one use case the container keeps of sendContextUseCase.
   */
  override fun invoke(): RequestPipeline = owner.sendContextUseCase
}
