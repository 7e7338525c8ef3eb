package app.di6

import subscriptions.FileNameGenerator

internal class FileHelperProviderFactory() : Function0<FileNameGenerator> {
  /**
   * The one generator of the names downloaded files are stored under.
   */
  override fun invoke(): FileNameGenerator = FileNameGenerator()
}
