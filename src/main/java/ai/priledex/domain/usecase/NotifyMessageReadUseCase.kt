package ai.priledex.domain.usecase

/** The use case that reports messages read: LatestConversationSyncer under the name the container gives it. */
typealias NotifyMessageReadUseCase = app.session.core.LatestConversationSyncer
