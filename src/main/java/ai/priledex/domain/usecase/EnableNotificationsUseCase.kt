package ai.priledex.domain.usecase

/** The container's enableNotificationsUseCase: ConversationSessionBinder, which takes the same two inputs, under the name the container gives it. */
typealias EnableNotificationsUseCase = app.session.core.ConversationSessionBinder
