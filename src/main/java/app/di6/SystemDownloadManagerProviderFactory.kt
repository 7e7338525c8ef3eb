/*
 * Builds the container's systemDownloadManagerProvider, a SystemDownloadManagerProvider that has
 * no members.
 */
package app.di6

internal class SystemDownloadManagerProviderFactory() : Function0<SystemDownloadManagerProvider> {
  /**
   * The container's one.
   */
  override fun invoke(): SystemDownloadManagerProvider = SystemDownloadManagerProvider()
}
