/*
 * Builds a ConfigurationHolder from the container's configurationRepository, which is resolved
 * again each time the container invokes this factory.
 */
package app.di6

import app.session.core.ConfigurationHolder

internal class SetConfigurationUseCaseFactory(private val owner: ServiceContainer) : Function0<ConfigurationHolder> {
  /**
   * A new ConfigurationHolder per read.
   */
  override fun invoke(): ConfigurationHolder = ConfigurationHolder(owner.configurationRepository)
}
