/*
 * Makes a new ChatMessagesHolder with no constructor arguments each time invoke is called.
 */
package app.di6

import app.messages.ChatMessagesHolder

internal class ChatProcessorMessagesHolderFactory(private val owner: ServiceContainer) : Function0<ChatMessagesHolder> {
  /**
   * A new ChatMessagesHolder per read.
   */
  override fun invoke(): ChatMessagesHolder = ChatMessagesHolder()
}
