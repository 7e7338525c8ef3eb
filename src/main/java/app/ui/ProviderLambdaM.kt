package app.ui

import sdk.SdkFacade

/**
 * Helper singleton extracted from an anonymous lambda.
 */
internal object ProviderLambdaM : () -> Any {
    /**
     * Result is typed Any; callers must cast it to the type they expect.
     */
    override fun invoke(): Any =
        SdkFacade.getDependencies().h()
}
