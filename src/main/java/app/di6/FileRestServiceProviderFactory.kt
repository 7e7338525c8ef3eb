package app.di6

import app.chat.conversation.HttpFileUploader

internal class FileRestServiceProviderFactory(private val owner: ServiceContainer) : Function0<() -> HttpFileUploader> {
  /**
   * Gives a new file uploader on each call (the container's fileRestService).
   */
  override fun invoke(): () -> HttpFileUploader = { owner.fileRestService }
}
