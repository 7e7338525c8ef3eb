package app.ui

import sdk.SdkFacade

/**
 * Helper singleton extracted from an anonymous lambda.
 */
internal object ProviderLambdaO : () -> Any {
    /**
     * Result is typed Any; callers must cast it to the type they need.
     */
    override fun invoke(): Any =
        SdkFacade.getDependencies().a()
}
