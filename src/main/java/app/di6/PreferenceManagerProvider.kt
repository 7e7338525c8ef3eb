package app.di6

import provider.StringsProvider

internal class PreferenceManagerProvider(private val owner: ServiceContainer) : Function0<StringsProvider> {
  /**
   * Builds a new StringsProvider per invoke from getStringsConfigurationUseCase.
   */
  override fun invoke(): StringsProvider =
      StringsProvider(owner.getStringsConfigurationUseCase)
}
