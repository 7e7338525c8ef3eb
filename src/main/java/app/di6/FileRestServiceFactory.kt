package app.di6

import app.chat.conversation.HttpFileUploader
import app.network.chatUploadUrl

internal class FileRestServiceFactory(private val owner: ServiceContainer) : Function0<HttpFileUploader> {
  /**
   * A new uploader of attached files per read, over the container's HTTP client.
   */
  override fun invoke(): HttpFileUploader = HttpFileUploader(owner.httpClient, chatUploadUrl())
}
