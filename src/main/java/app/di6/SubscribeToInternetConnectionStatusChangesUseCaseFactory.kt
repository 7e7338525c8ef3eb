/*
 * Builds an InternetStatusObserver over the container's internetConnectionStatusChecker, the same
 * member that SystemDownloadManagerFactory passes to its download repository.
 */
package app.di6

import app.session.core.InternetStatusObserver

internal class SubscribeToInternetConnectionStatusChangesUseCaseFactory(private val owner: ServiceContainer) : Function0<InternetStatusObserver> {
  /**
   * A new InternetStatusObserver per read.
   */
  override fun invoke(): InternetStatusObserver = InternetStatusObserver(owner.internetConnectionStatusChecker)
}
