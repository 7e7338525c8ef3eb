/*
 * Builds a LayoutConfigurationHolder from the container's layoutConfigurationRepository, which
 * LayoutConfigurationRepositoryFactory builds over layoutConfigurationRepositoryProvider.
 */
package app.di6

import app.session.core.LayoutConfigurationHolder

internal class SetLayoutConfigurationUseCaseFactory(private val owner: ServiceContainer) : Function0<LayoutConfigurationHolder> {
  /**
   * A new LayoutConfigurationHolder per read.
   */
  override fun invoke(): LayoutConfigurationHolder = LayoutConfigurationHolder(owner.layoutConfigurationRepository)
}
