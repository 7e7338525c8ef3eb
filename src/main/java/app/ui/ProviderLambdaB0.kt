package app.ui

import faq.ServiceLocator

/**
 * Helper singleton extracted from an anonymous lambda.
 */
internal object ProviderLambdaB0 : () -> Any {
    /**
     * Looks up the provider at call time; callers cast the Any result.
     */
    override fun invoke(): Any =
        ServiceLocator.colorsProvider
}
