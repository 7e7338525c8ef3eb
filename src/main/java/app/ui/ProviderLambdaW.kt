package app.ui

import image.ImageLoaderProvider
import faq.ServiceLocator

/**
 * Helper singleton extracted from an anonymous lambda.
 */
internal object ProviderLambdaW : () -> ImageLoaderProvider {
    /**
     * Returns the shared image loader on every call, resolved at call time.
     */
    override fun invoke(): ImageLoaderProvider = ServiceLocator.priledexSdkImageLoader
}
