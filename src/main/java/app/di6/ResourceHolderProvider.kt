package app.di6

import app.session.core.ResourceHolder

internal class ResourceHolderProvider(private val owner: ServiceContainer) : Function0<ResourceHolder> {
  /**
   * Every invoke yields a new ResourceHolder that wraps a new systemDownloadManager (the DownloadRepository).
   */
  override fun invoke(): ResourceHolder =
      ResourceHolder(owner.systemDownloadManager)
}
