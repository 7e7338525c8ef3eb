package app.ui

import sdk.SdkFacade

/**
 * Helper singleton extracted from an anonymous lambda.
 */
internal object ProviderLambdaC0 : () -> Any {
    /**
     * Result is typed Any; callers must cast it to the expected type.
     */
    override fun invoke(): Any =
        SdkFacade.getDependencies().h()
}
