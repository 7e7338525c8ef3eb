package app.di6

import app.session.core.RequestPipeline

/**
 * Builds a new RequestPipeline on every invoke from dependencies held by the container.
 */
internal class RequestPipelineProvider(private val owner: ServiceContainer) : Function0<RequestPipeline> {
  override fun invoke(): RequestPipeline {
    // The repository is resolved before the network client.
    val conversationRepository = owner.conversationRepository
    return RequestPipeline(
        owner.networkClient,
        conversationRepository
    )
  }
}
