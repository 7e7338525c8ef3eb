package app.ui

import image.SdkImageLoader
import sdk.SdkFacade

/**
 * Helper singleton extracted from an anonymous lambda.
 */
internal object ProviderLambdaW : () -> SdkImageLoader {
    /**
     * Returns the shared image loader on every call, resolved at call time.
     */
    override fun invoke(): SdkImageLoader = SdkFacade.getDependencies()
        .imageLoader
        .value
}
