package app.ui

import d.d_2
import sdk.SdkFacade

/**
 * Helper singleton extracted from an anonymous lambda.
 */
internal object ColorsLambdaK : () -> d_2 {
    /**
     * Fetches the dependency on every call rather than keeping a reference.
     */
    override fun invoke(): d_2 = SdkFacade.getDependencies()
        .G
        .value
}
