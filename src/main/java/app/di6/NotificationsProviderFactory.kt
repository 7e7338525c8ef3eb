package app.di6

import coil.ImageLoader

internal class NotificationsProviderFactory(private val owner: ServiceContainer) : Function0<ImageLoader> {
  /**
   * The chat's one coil image loader (ConnectionFactoryProvider wraps it), over the application context.
   */
  override fun invoke(): ImageLoader = ImageLoader.Builder(owner.applicationContext).build()
}
