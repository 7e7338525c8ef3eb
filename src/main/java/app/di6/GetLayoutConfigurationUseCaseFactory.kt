/*
 * Builds a LayoutConfigProvider from the container's layoutConfigurationRepository, which is read
 * again each time the container invokes this factory.
 */
package app.di6

import app.session.core.LayoutConfigProvider

internal class GetLayoutConfigurationUseCaseFactory(private val owner: ServiceContainer) : Function0<LayoutConfigProvider> {
  /**
   * A new LayoutConfigProvider per read.
   */
  override fun invoke(): LayoutConfigProvider = LayoutConfigProvider(owner.layoutConfigurationRepository)
}
