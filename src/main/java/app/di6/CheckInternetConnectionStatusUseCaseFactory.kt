/*
 * Wraps the container's internetConnectionStatusChecker in a new InternetStatusHolder each time
 * invoke is called, reading that member then.
 */
package app.di6

import app.session.core.InternetStatusHolder

internal class CheckInternetConnectionStatusUseCaseFactory(private val owner: ServiceContainer) : Function0<InternetStatusHolder> {
  /**
   * A new InternetStatusHolder per read.
   */
  override fun invoke(): InternetStatusHolder = InternetStatusHolder(owner.internetConnectionStatusChecker)
}
