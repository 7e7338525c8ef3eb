package app.di6

import subscriptions.DownloadRepository

internal class SystemDownloadManagerFactory(private val owner: ServiceContainer) : Function0<DownloadRepository> {
  /**
   * A new download repository per read, over the system's download manager (ResourceHolder hands it to the screen).
   */
  override fun invoke(): DownloadRepository = DownloadRepository(owner.applicationContext, owner.dispatchersProvider, owner.internetConnectionStatusChecker, owner.fileHelperProvider)
}
