/*
 * Builds a ColorsConfigurationHolder from the container's colorsConfigurationRepository, which the
 * container resolves again each time it invokes this factory.
 */
package app.di6

import app.session.core.ColorsConfigurationHolder

internal class SetColorsConfigurationUseCaseFactory(private val owner: ServiceContainer) : Function0<ColorsConfigurationHolder> {
  /**
   * A new ColorsConfigurationHolder per read.
   */
  override fun invoke(): ColorsConfigurationHolder = ColorsConfigurationHolder(owner.colorsConfigurationRepository)
}
