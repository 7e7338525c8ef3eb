package app.di6

import strings.StringsProvider

internal class PreferenceManagerProvider(private val owner: ServiceContainer) : Function0<StringsProvider> {
  /**
   * Builds a new StringsProvider per invoke from getFileNameUseCaseHolder.
   */
  override fun invoke(): StringsProvider =
      StringsProvider(owner.getFileNameUseCaseHolder)
}
