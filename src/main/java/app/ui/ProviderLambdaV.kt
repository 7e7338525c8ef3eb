package app.ui

import y.b_2
import sdk.SdkFacade

/**
 * Helper singleton extracted from an anonymous lambda.
 */
internal object ProviderLambdaV : () -> b_2 {
    /**
     * Fetches the dependency on every call rather than caching it.
     */
    override fun invoke(): b_2 = SdkFacade.getDependencies()
        .x
        .value
}
