package app.di6

import app.concurrency.DispatchersProvider

internal class DispatchersProviderFactory() : Function0<DispatchersProvider> {
  /**
   * The default dispatchers: IO for the chat's network and files, Default for the rest.
   */
  override fun invoke(): DispatchersProvider = DispatchersProvider()
}
