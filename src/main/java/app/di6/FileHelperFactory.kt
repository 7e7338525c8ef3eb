package app.di6

import app.files.ContentUriFiles
import app.referral.FileHelper

internal class FileHelperFactory(private val owner: ServiceContainer) : Function0<FileHelper> {
  /**
   * The chat's file helper over the application context.
   */
  override fun invoke(): FileHelper = ContentUriFiles(owner.applicationContext)
}
