/*
 * Builds a StringsConfigurationHolder from the container's stringsConfigurationRepository, which
 * is resolved again each time the container invokes this factory.
 */
package app.di6

import app.session.core.StringsConfigurationHolder

internal class SetStringsConfigurationUseCaseFactory(private val owner: ServiceContainer) : Function0<StringsConfigurationHolder> {
  /**
   * A new StringsConfigurationHolder per read.
   */
  override fun invoke(): StringsConfigurationHolder = StringsConfigurationHolder(owner.stringsConfigurationRepository)
}
