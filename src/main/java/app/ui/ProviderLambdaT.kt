package app.ui

import faq.ServiceLocator

/**
 * Helper singleton extracted from an anonymous lambda.
 */
internal object ProviderLambdaT : () -> Any {
    /**
     * Looks up the provider anew each call; the Any result must be cast.
     */
    override fun invoke(): Any =
        ServiceLocator.colorsProvider
}
