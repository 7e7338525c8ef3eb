/*
 * Builds a ChatProcessor by passing nineteen ServiceContainer members to its constructor, read in
 * order on each invoke.
 */
package app.di6

import app.processor.ChatProcessor

/**
 * The arguments are positional, so a change to ChatProcessor's parameter order needs the same
 * change here; swapping two parameters of one type would still compile.
 */
internal class ChatProcessorFactory(private val owner: ServiceContainer) : Function0<ChatProcessor> {
  /**
   * A new processor per read, over the container's use cases, in the order its constructor takes them.
   */
  override fun invoke(): ChatProcessor = ChatProcessor(
      owner.chatProcessorMessagesHolder,
      owner.sendTextUseCase,
      owner.subscribeToNewMessagesUseCase,
      owner.getConversationHistoryUseCase,
      owner.sendFileUseCase,
      owner.sendButtonUseCase,
      owner.createTempFileUseCase,
      owner.idGenerator,
      owner.getFileNameUseCase,
      owner.getFileTypeUseCase,
      owner.getFileDimensionsUseCase,
      owner.removeFileUseCase,
      owner.notifyMessageReadUseCase,
      owner.notifyMessageDeliveredUseCase,
      owner.globalNotificationNotifier,
      owner.subscribeToWebSocketConnectionStatusChangesUseCase,
      owner.checkInternetConnectionStatusUseCase,
      owner.dispatchersProvider,
      owner.setReferralActionHelper
  )
}
