/*
 * Builds a new ImageLoaderWrapper from the container's notificationsProvider each time it is
 * invoked.
 */
package app.di6

import image.ImageLoaderWrapper

internal class ConnectionFactoryProvider(private val owner: ServiceContainer) :
    Function0<ImageLoaderWrapper> {
  override fun invoke(): ImageLoaderWrapper = ImageLoaderWrapper(owner.notificationsProvider)
}
